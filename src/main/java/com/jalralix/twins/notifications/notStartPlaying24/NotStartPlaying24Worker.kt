/*
 * Posts the notification keyed "zero_use_24h" and typed NOT_START_PLAYING24 when WorkManager runs
 * this worker. Its strings come from resources read through the publisher's app. It reads no
 * preferences before posting, so any check on whether to remind must happen before the work is
 * enqueued.
 */
package com.jalralix.twins.notifications.notStartPlaying24

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.jalralix.twins.notifications.NotificationType
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.notification.NotificationInfo
import app.notification.NotificationPublisher
import app.notification.NotificationStyle
import tile.connect.matching.game.R

@HiltWorker
class NotStartPlaying24Worker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val showNotificationManager: NotificationPublisher,
) : Worker(appContext, workerParams) {
    /**
     * The with receiver supplies app and showNotification, and the return inside it exits doWork.
     */
    override fun doWork(): Result {
        with(showNotificationManager) {
            val title = app.getString(R.string.not_start_playing_2_title)
            val body = app.getString(R.string.not_start_playing_2_subtitle)

            showNotification(
                NotificationInfo(
                    "zero_use_24h",
                    title,
                    body,
                    null,
                    NotificationStyle.Rich,
                    null
                ),
                108,
                6,
                NotificationType.NOT_START_PLAYING24
            )

            // Every run that gets here reports success; nothing returns retry.
            return Result.success()
        }
    }
}

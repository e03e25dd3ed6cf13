/*
 * Posts the notification keyed "zero_use_15m" and typed NOT_START_PLAYING15 whenever WorkManager
 * executes this worker. Its title and body are looked up from string resources through the
 * publisher's app. It checks no stored state first, so any condition on whether the player has
 * started lies with whatever enqueued the work.
 */
package com.jalralix.twins.notifications.notStartPlaying15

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
class NotStartPlaying15Worker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val showNotificationManager: NotificationPublisher,
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // Binding the publisher as receiver lets app and showNotification be called unqualified,
        // and the return below leaves doWork directly.
        with(showNotificationManager) {
            val title = app.getString(R.string.not_start_playing_1_title)
            val body = app.getString(R.string.not_start_playing_1_subtitle)

            showNotification(
                NotificationInfo(
                    "zero_use_15m",
                    title,
                    body,
                    null,
                    NotificationStyle.Rich,
                    null
                ),
                107,
                6,
                NotificationType.NOT_START_PLAYING15
            )

            // Success is reported unconditionally once the publisher call returns.
            return Result.success()
        }
    }
}

/*
 * Posts one notification each time WorkManager runs this worker. The title and body come from
 * string resources and are wrapped in a NotificationInfo keyed "not_finished_level_2" with the
 * Rich style. That info is handed to the injected publisher with the LEVEL2_NOT_FINISHED type. The
 * worker keeps no state and schedules nothing afterwards.
 */
package com.jalralix.twins.notifications.level2NotFinished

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
class Level2NotFinishedNotificationWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val showNotificationManager: NotificationPublisher,
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // Inside this block app and showNotification resolve against the publisher, and the return
        // below exits doWork itself, not just the lambda.
        with(showNotificationManager) {
            val title = app.getString(R.string.not_finished_level_2_title)
            val body = app.getString(R.string.not_finished_level_2_subtitle)

            showNotification(
                NotificationInfo(
                    "not_finished_level_2",
                    title,
                    body,
                    null,
                    NotificationStyle.Rich,
                    null
                ),
                104,
                4,
                NotificationType.LEVEL2_NOT_FINISHED
            )

            // Reaching this line always reports success; no path returns retry or failure.
            return Result.success()
        }
    }
}

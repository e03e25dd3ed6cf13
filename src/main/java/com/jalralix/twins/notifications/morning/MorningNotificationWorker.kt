/*
 * Posts the morning notification, then asks the scheduler to book the next morning run. The
 * reminder repeats only because each run enqueues its successor, so the chain lasts only as long
 * as every run reaches the scheduling call. The notification uses the key "daily_morning", the
 * Rich style and the MORNING type, and its text is read from string resources at run time.
 */
package com.jalralix.twins.notifications.morning

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.jalralix.twins.notifications.NotificationType
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.notification.NotificationInfo
import app.notification.NotificationPublisher
import app.notification.NotificationScheduler
import app.notification.NotificationStyle
import tile.connect.matching.game.R

@HiltWorker
class MorningNotificationWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val showNotificationManager: NotificationPublisher,
    private val notificationScheduler: NotificationScheduler
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // The with block closes before scheduling, so the scheduler call below goes through this
        // worker's own field rather than the publisher receiver.
        with(showNotificationManager) {
            val title = app.getString(R.string.notification_morning_1_title)
            val body = app.getString(R.string.notification_morning_1_title_body)

            showNotification(
                NotificationInfo(
                    "daily_morning",
                    title,
                    body,
                    null,
                    NotificationStyle.Rich,
                    null
                ),
                100,
                1,
                NotificationType.MORNING
            )
        }
        // This runs only after showNotification returns; if posting throws, this line is skipped
        // and no next morning run is requested.
        notificationScheduler.scheduleMorningNotification()
        return Result.success()
    }
}

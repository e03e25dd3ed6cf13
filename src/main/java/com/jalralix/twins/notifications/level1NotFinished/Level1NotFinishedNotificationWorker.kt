/*
 * Publishes a rich reminder that level 1 is not finished. The title and subtitle come from string
 * resources, and no button text is given. The worker reads no input and has no follow-up
 * scheduling. It hands the NotificationInfo, two fixed integers and the LEVEL1_NOT_FINISHED type
 * to the injected publisher and always reports success.
 */
package com.jalralix.twins.notifications.level1NotFinished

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
class Level1NotFinishedNotificationWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val showNotificationManager: NotificationPublisher
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        with(showNotificationManager) {
            // ctaBtnText is null here, so the publisher gets a rich-style notification without any
            // call-to-action text.
            showNotification(
                NotificationInfo(
                    notificationId = NOT_FINISHED_LEVEL_1_ICON,
                    title = applicationContext.getString(R.string.not_finished_level_1_title),
                    subtitle = applicationContext.getString(R.string.not_finished_level_1_subtitle),
                    ctaBtnText = null,
                    type = NotificationStyle.Rich,
                    params = null
                ),
                103,
                3,
                NotificationType.LEVEL1_NOT_FINISHED
            )
        }
        // Nothing is rescheduled, so this reminder appears once for each time the work is
        // enqueued.
        return Result.success()
    }

    /**
     * The notification id that the click intent carries.
     */
    private companion object {
        /**
         * Changing this literal changes the id that every notification posted by this worker
         * carries.
         */
        const val NOT_FINISHED_LEVEL_1_ICON = "not_finished_level_1"
    }
}

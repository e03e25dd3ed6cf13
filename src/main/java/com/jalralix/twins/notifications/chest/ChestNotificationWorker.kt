/*
 * Shows the chest notification when WorkManager runs this worker. Its title, subtitle and button
 * text come from string resources. The worker reads no input data and keeps no state. It passes
 * one NotificationInfo, two fixed integers and the CHEST type to the injected publisher, then
 * reports success.
 */
package com.jalralix.twins.notifications.chest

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

/**
 * Hilt's worker factory supplies the context and parameters through assisted injection. The
 * publisher comes from the dependency graph.
 */
@HiltWorker
class ChestNotificationWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val showNotificationManager: NotificationPublisher
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        with(showNotificationManager) {
            showNotification(
                NotificationInfo(
                    notificationId = "",
                    title = applicationContext.getString(R.string.notification_chest_almost_open_title_twins),
                    subtitle = applicationContext.getString(R.string.notification_chest_almost_open_subtitle_twins),
                    ctaBtnText = applicationContext.getString(
                        R.string.notification_chest_almost_open_button_twins
                    ),
                    type = NotificationStyle.Rich,
                    params = null
                ),
                112,
                8,
                NotificationType.CHEST
            )
        }
        // Success is returned whatever the publish call did. An exception thrown by the publisher
        // would end the run as a failure instead.
        return Result.success()
    }
}

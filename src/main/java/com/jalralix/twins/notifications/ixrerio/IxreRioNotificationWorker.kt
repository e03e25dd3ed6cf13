/*
 * Posts the daily gift notification. It first fetches the current gift order from DailyGiftManager
 * and stores it in the notification extras under DAILY_GIFT_NOTIFICATION_ORDER. It then publishes
 * a rich notification with the daily_gift id and the DAILY_GIFT type. Afterwards it starts a
 * refresh of the gift manager on that manager's own scope and schedules the next daily gift
 * notification.
 */
package com.jalralix.twins.notifications.ixrerio

import android.content.Context
import android.os.Bundle

import androidx.hilt.work.HiltWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.jalralix.twins.notifications.NotificationType

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import ixrerio.DailyGiftManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import app.notification.NotificationInfo
import app.notification.NotificationPublisher
import app.notification.NotificationScheduler
import app.notification.NotificationStyle

import tile.connect.matching.game.R

@HiltWorker
class IxreRioNotificationWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val dailyGiftManager: DailyGiftManager,
    private val showNotificationManager: NotificationPublisher,
    private val notificationScheduler: NotificationScheduler
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // runBlocking lets this synchronous Worker call the suspending getGiftOrder. It blocks the
        // worker thread until the order is known, because the order has to be in the extras before
        // publishing.
        val order = runBlocking { dailyGiftManager.getGiftOrder() }
        val style = NotificationStyle.Rich
        with(showNotificationManager) {
            showNotification(
                NotificationInfo(
                    notificationId = "daily_gift",
                    title = applicationContext.getString(R.string.daily_bonus_notification_title_twins),
                    subtitle = applicationContext.getString(R.string.daily_bonus_notification_body_twins),
                    ctaBtnText = applicationContext.getString(
                        R.string.daily_bonus_notification_button_twins
                    ),
                    type = style,
                    params = Bundle().apply {
                        // The key is a plain string literal, so any code that reads these extras
                        // must use the same text.
                        putInt("DAILY_GIFT_NOTIFICATION_ORDER", order)
                    }
                ),
                111,
                7,
                NotificationType.DAILY_GIFT
            )
        }

        // The refresh is launched on the main dispatcher in the manager's appScope and is not
        // awaited. doWork goes on and returns while the refresh may still be running.
        dailyGiftManager.appScope.launch(Dispatchers.Main.immediate) {
            dailyGiftManager.refresh()
        }
        // Scheduling the next gift notification after publishing keeps the daily chain going from
        // each run.
        notificationScheduler.scheduleDailyGift()
        return Result.success()
    }
}

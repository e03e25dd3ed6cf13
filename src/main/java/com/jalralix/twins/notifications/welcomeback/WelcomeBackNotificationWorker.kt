/*
 * Picks one of several welcome-back notification texts at random and posts it through the
 * publisher with the welcome-back type. The draw selects a title, subtitle and button label from
 * matching string resources. RichItemFactory packages them with an id, and the result is shown
 * before the worker reports success. Because this is a plain Worker, doWork runs synchronously on
 * the thread WorkManager provides rather than as a coroutine.
 */
package com.jalralix.twins.notifications.welcomeback

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.jalralix.twins.notifications.NotificationType
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.notification.NotificationPublisher
import app.text.RichItemFactory
import tile.connect.matching.game.R
import kotlin.random.Random

@HiltWorker
class WelcomeBackNotificationWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val showNotificationManager: NotificationPublisher
) : Worker(appContext, workerParams) {

    /**
     * Random.nextInt(7) yields 0 through 6, each equally likely. Draws 0, 1 and 2 map to ids
     * ending 1 to 3, while 4, 5 and 6 keep their own number. For example, a draw of 2 gives
     * "bonus_not_opened_3" and a draw of 5 gives "bonus_not_opened_5". Each of the seven ids
     * therefore appears with odds of one in seven.
     */
    override fun doWork(): Result {
        // 3 has no branch of its own and falls through to variant 7
        val notification = when (Random.nextInt(7)) {
            // Every branch passes an id followed by the title, subtitle and button text, all
            // resolved through the publisher's app object.
            0 -> RichItemFactory.createRichItem(
                "bonus_not_opened_1",
                showNotificationManager.app.getString(R.string.not_opened_for_2_days_1_title),
                showNotificationManager.app.getString(R.string.not_opened_for_2_days_1_subtitle),
                showNotificationManager.app.getString(R.string.not_opened_for_2_days_button_1_title)
            )
            1 -> RichItemFactory.createRichItem(
                "bonus_not_opened_2",
                showNotificationManager.app.getString(R.string.not_opened_for_2_days_2_title),
                showNotificationManager.app.getString(R.string.not_opened_for_2_days_2_subtitle),
                showNotificationManager.app.getString(R.string.not_opened_for_2_days_button_2_title)
            )
            2 -> RichItemFactory.createRichItem(
                "bonus_not_opened_3",
                showNotificationManager.app.getString(R.string.not_opened_for_2_days_3_title),
                showNotificationManager.app.getString(R.string.not_opened_for_2_days_3_subtitle),
                showNotificationManager.app.getString(R.string.not_opened_for_2_days_button_3_title)
            )
            4 -> RichItemFactory.createRichItem(
                "bonus_not_opened_4",
                showNotificationManager.app.getString(R.string.not_opened_for_2_days_4_title),
                showNotificationManager.app.getString(R.string.not_opened_for_2_days_4_subtitle),
                showNotificationManager.app.getString(R.string.not_opened_for_2_days_button_4_title)
            )
            5 -> RichItemFactory.createRichItem(
                "bonus_not_opened_5",
                showNotificationManager.app.getString(R.string.not_opened_for_2_days_5_title),
                showNotificationManager.app.getString(R.string.not_opened_for_2_days_5_subtitle),
                showNotificationManager.app.getString(R.string.not_opened_for_2_days_button_5_title)
            )
            6 -> RichItemFactory.createRichItem(
                "bonus_not_opened_6",
                showNotificationManager.app.getString(R.string.not_opened_for_2_days_6_title),
                showNotificationManager.app.getString(R.string.not_opened_for_2_days_6_subtitle),
                showNotificationManager.app.getString(R.string.not_opened_for_2_days_button_6_title)
            )
            else -> RichItemFactory.createRichItem(
                "bonus_not_opened_7",
                showNotificationManager.app.getString(R.string.not_opened_for_2_days_7_title),
                showNotificationManager.app.getString(R.string.not_opened_for_2_days_7_subtitle),
                showNotificationManager.app.getString(R.string.not_opened_for_2_days_button_7_title)
            )
        }
        // Posts the chosen item with the welcome-back type. The values 102 and 3 are passed
        // through unchanged and differ from the 106 and 5 used by the tutorial worker.
        showNotificationManager.showNotification(notification, 102, 3, NotificationType.WELCOME_BACK)
        // Success follows the publish call. If that call throws, the exception escapes doWork and
        // WorkManager records the work as failed.
        return Result.success()
    }
}

/*
 * Turns an alarm broadcast into a one-time WorkManager job. The integer extra
 * EXTRA_NOTIFICATION_TYPE is matched against NotificationType values, and the matched type chooses
 * the worker class. The three daily random types also get input data naming their DailyTimeSlot,
 * and every other type gets Data.EMPTY. The request is built with no constraints beyond its input
 * data.
 */
package com.jalralix.twins.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.jalralix.twins.notifications.NotificationType.*
import com.jalralix.twins.notifications.chest.ChestNotificationWorker
import com.jalralix.twins.notifications.daily_random.DailyRandomNotificationWorker
import com.jalralix.twins.notifications.ixrerio.IxreRioNotificationWorker
import com.jalralix.twins.notifications.level1NotFinished.Level1NotFinishedNotificationWorker
import com.jalralix.twins.notifications.level2NotFinished.Level2NotFinishedNotificationWorker
import com.jalralix.twins.notifications.morning.MorningNotificationWorker
import com.jalralix.twins.notifications.notStartPlaying15.NotStartPlaying15Worker
import com.jalralix.twins.notifications.notStartPlaying24.NotStartPlaying24Worker
import com.jalralix.twins.notifications.tutorNotFinished15.TutorNotFinished15Worker
import com.jalralix.twins.notifications.tutorNotFinished24.TutorNotFinished24Worker
import com.jalralix.twins.notifications.welcomeback.WelcomeBackNotificationWorker
import app.notifications.daily.DailyTimeSlot
import app.notifications.daily.toWorkData

class NotificationEventReceiver : BroadcastReceiver() {
    companion object {
        const val PLACEHOLDER_VALUE = 0
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra reads as -1, which no NotificationType uses, so find returns null and
        // the broadcast is ignored.
        val extraType = intent.getIntExtra("EXTRA_NOTIFICATION_TYPE", -1)
        val notificationType =
            NotificationType.values().find { it.value == extraType }
        notificationType ?: return

        val clazz = when (notificationType) {
            MORNING -> MorningNotificationWorker::class.java
            DAILY_RANDOM_FIRST,
            DAILY_RANDOM_SECOND,
            DAILY_RANDOM_THIRD -> DailyRandomNotificationWorker::class.java
            WELCOME_BACK -> WelcomeBackNotificationWorker::class.java
            LEVEL1_NOT_FINISHED -> Level1NotFinishedNotificationWorker::class.java
            LEVEL2_NOT_FINISHED -> Level2NotFinishedNotificationWorker::class.java
            TUTOR_NOT_FINISHED15 -> TutorNotFinished15Worker::class.java
            TUTOR_NOT_FINISHED24 -> TutorNotFinished24Worker::class.java
            NOT_START_PLAYING15 -> NotStartPlaying15Worker::class.java
            NOT_START_PLAYING24 -> NotStartPlaying24Worker::class.java
            DAILY_GIFT -> IxreRioNotificationWorker::class.java
            CHEST -> ChestNotificationWorker::class.java
            else -> null
        }

        // FIRST, SECOND and THIRD share one worker and differ only by this data. For example,
        // DAILY_RANDOM_SECOND, value 10, runs DailyRandomNotificationWorker with
        // DailyTimeSlot.LAUNCH data.
        val data = when (notificationType) {
            DAILY_RANDOM_FIRST -> DailyTimeSlot.MORNING.toWorkData()
            DAILY_RANDOM_SECOND -> DailyTimeSlot.LAUNCH.toWorkData()
            DAILY_RANDOM_THIRD -> DailyTimeSlot.EVENING.toWorkData()
            else -> Data.EMPTY
        }

        clazz?.let {
            val workRequest = OneTimeWorkRequest.Builder(clazz)
                .setInputData(data)
                .build()
            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }
}

/*
 * Sets wake-up alarms that later broadcast to NotificationEventReceiver with a notification type
 * extra. Morning, daily-gift and per-slot daily times are computed, wrapped by getPendingIntent,
 * and handed to scheduleAlarm, which cancels any earlier alarm for an equal intent before setting
 * the new one. Because the request code plus the intent identify an alarm, rescheduling one kind
 * replaces it rather than adding a second. The daily-gift and slot paths block the calling thread
 * while they read stored values.
 */
package app.notification

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.AlarmManagerCompat
import com.jalralix.twins.notifications.NotificationEventReceiver
import com.jalralix.twins.notifications.NotificationType
import app.notifications.daily.DailyTimeSlot
import app.remoteconfig.RemoteConfigOption
import app.remoteconfig.getInt
import ixrerio.DailyGiftManager
import ixrerio.NextNotificationTimeCoroutine
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.min
import kotlinx.coroutines.runBlocking
import logging.Logger
import app.prefs.GeneralDataStore

@Singleton
class NotificationScheduler @Inject constructor(
    val app: Application,
    val generalDataStore: GeneralDataStore,
    val timeProvider: TimeProvider,
    val dailyGiftManager: DailyGiftManager,
) {

    val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    fun scheduleMorningNotification() {
        val triggerTime = timeProvider.nextTimeAt(9, 30, null)

        Logger.d("scheduleMorningNotification for time $triggerTime")
        // The fixed request code 100 keeps a single morning alarm, which each call replaces.
        val pendingIntent = getPendingIntent(100, NotificationType.MORNING)
        scheduleAlarm(triggerTime, pendingIntent)
    }

    fun scheduleDailyGift() {
        val client = dailyGiftManager.gandalfHolder
        // Blocks the caller until the stored next gift time has been read.
        var triggerTime = runBlocking { NextNotificationTimeCoroutine(dailyGiftManager)() }
        val now = System.currentTimeMillis()
        // hours to milliseconds
        val dailyGiftInterval = client.getInt(RemoteConfigOption.IxreRioIntervalH) * 3_600_000L
        if (triggerTime <= now) {
            // in a case when we possibly missed notification we move notification to the nearest future time
            val giftInterval =
                client.getInt(RemoteConfigOption.ExtraGiftIntervalH) * 3_600_000L

            // A non-positive interval would loop forever, so that candidate becomes Long.MAX_VALUE
            // and drops out of the min below.
            var time = if (dailyGiftInterval > 0) triggerTime else Long.MAX_VALUE
            while (time <= now) { // roughly equals to 'now % dailyGiftInterval == trigger % dailyGiftInterval'
                time += dailyGiftInterval
            }

            if (giftInterval > 0) {
                while (triggerTime <= now) {
                    triggerTime += giftInterval
                }
            } else {
                triggerTime = Long.MAX_VALUE
            }

            // Example: the trigger is 10:00, now is 14:30, the daily interval is 24h and the extra
            // interval is 3h. time steps to 10:00 tomorrow, and triggerTime steps 13:00 then
            // 16:00, so the alarm is set for 16:00 today. If both intervals are zero, the alarm is
            // set for Long.MAX_VALUE.
            triggerTime = min(time, triggerTime)

        }

        Logger.d("scheduleDailyGiftNotification for time $triggerTime")
        val pendingIntent = getPendingIntent(111, NotificationType.DAILY_GIFT)
        scheduleAlarm(triggerTime, pendingIntent)
    }

    /**
     * Sets one alarm for each daily slot, at a random time inside the slot's window; a slot already
     * shown today gets tomorrow's window.
     */
    fun scheduleDailyNotificationLocal() {
        DailyTimeSlot.values().forEach { slot ->
            // Blocks the calling thread until the slot's last date has been read.
            val lastDate = runBlocking { NotificationDateCoroutine(this@NotificationScheduler, slot)() }
            val triggerTime = timeProvider.randomTimeIn(
                slot.fromHour, slot.fromMinutes, slot.toHour, slot.toMinutes, lastDate
            )
            Logger.d("scheduleDailyNotificationLocal ${slot.name} for time $triggerTime")
            // Alarms of different slots coexist only if their request codes differ, since the
            // cancel in scheduleAlarm removes any alarm with an equal PendingIntent.
            scheduleAlarm(triggerTime, getPendingIntent(slot.notificationRequestCode, slot.notificationType))
        }
    }

    fun scheduleAlarm(triggerTime: Long, pendingIntent: PendingIntent) {
        try {
            // Clears a pending alarm for an equal intent so that rescheduling never leaves two
            // alarms.
            alarmManager.cancel(pendingIntent)
            // From Android 12 the alarm is inexact and may fire somewhat after triggerTime; below
            // that it is exact. Both variants may fire during Doze.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                AlarmManagerCompat.setAndAllowWhileIdle(
                    alarmManager,
                    AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    pendingIntent
                )
            } else {
                AlarmManagerCompat.setExactAndAllowWhileIdle(
                    alarmManager,
                    AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    pendingIntent
                )
            }
        } catch (e: Exception) {
            // Any failure is logged and swallowed, leaving no alarm set for this intent.
            Logger.e(e, "Exception scheduling notification")
        }
    }

    fun getPendingIntent(requestCode: Int, type: NotificationType): PendingIntent {
        val intent = Intent(app, NotificationEventReceiver::class.java)
        intent.putExtra("EXTRA_NOTIFICATION_TYPE", type.value)
        // Extras are not part of PendingIntent identity, so only the request code separates
        // alarms. FLAG_UPDATE_CURRENT reuses a matching intent and replaces its type extra.
        return PendingIntent.getBroadcast(
            app,
            requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}

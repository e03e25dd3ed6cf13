/*
 * Sets reminder alarms on a stop lifecycle event, and clears them along with any shown
 * notifications on start. Scheduling picks tutorial reminders, not-started reminders or a level
 * reminder from the tutorial flag and the last touched incomplete level. It then checks the chest
 * and sets the morning, daily-slot, welcome-back and daily-gift alarms. Each alarm is a
 * PendingIntent built from a request code and a NotificationType, and removeOldNotifications
 * rebuilds the same pairs to cancel them, so codes must stay in step between the two methods.
 */
package com.jalralix.twins.notifications

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.jalralix.twins.activity.ActivityDepended
import com.jalralix.twins.chest.LevelChestManager
import app.notifications.daily.DailyTimeSlot
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.stats.LevelRepository
import app.notification.NotificationPublisher
import app.notification.NotificationScheduler
import logging.Logger
import app.prefs.GeneralDataStore
import app.prefs.IsTutorialCompletedFlow
import app.di2.AppScope
import touch.GameTouchObserver
import touch.LastTouchedIncompleteLevelLoader

@Singleton
class LocalNotificationsManager @Inject constructor(
    private val appScope: AppScope,
    private val notificationScheduler: NotificationScheduler,
    private val notificationWrapper: NotificationPublisher,
    private val generalDataStore: GeneralDataStore,
    private val gameTouchObserver: GameTouchObserver,
    private val levelRepository: LevelRepository,
    private val levelChestManager: LevelChestManager
) : ActivityDepended() {

    /**
     * The blocking reads inside scheduleNotifications run on the thread that delivers this event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onAppBackground() {
        scheduleNotifications()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onAppForeground() {
        // Pending alarms are cancelled before cancelAll clears notifications already posted, so
        // neither alarms set at the last stop nor their earlier results remain.
        removeOldNotifications()
        notificationWrapper.notificationManager.cancelAll()
    }

    private fun scheduleNotifications() {
        // runBlocking holds the caller until the tutorial flow emits its first value.
        val isTutorialCompleted = runBlocking {
            IsTutorialCompletedFlow(generalDataStore.dataStore.data, generalDataStore).first()
        }
        // With the tutorial unfinished, only the two tutorial reminders are set, 15 minutes and 24
        // hours out, with codes 105 and 106, and the level checks are skipped.
        if (!isTutorialCompleted) {
            val tutor15Time = notificationScheduler.timeProvider.timeAfter(minutes = 15)
            Logger.debug("scheduleNotFinishedTutor15Notification for time $tutor15Time")
            notificationScheduler.scheduleAlarm(
                tutor15Time,
                notificationScheduler.getPendingIntent(105, NotificationType.TUTOR_NOT_FINISHED15)
            )
            val tutor24Time = notificationScheduler.timeProvider.timeAfter(hours = 24)
            Logger.debug("scheduleNotFinishedTutor24Notification for time $tutor24Time")
            notificationScheduler.scheduleAlarm(
                tutor24Time,
                notificationScheduler.getPendingIntent(106, NotificationType.TUTOR_NOT_FINISHED24)
            )
        } else {
            // When the loader returns null, the not-started reminders with codes 107 and 108 are
            // set instead of a level reminder.
            val lastIncompleteLevel = runBlocking { LastTouchedIncompleteLevelLoader(gameTouchObserver).load() }
            if (lastIncompleteLevel == null) {
                val notStartPlaying15Time = notificationScheduler.timeProvider.timeAfter(minutes = 15)
                Logger.debug("scheduleNotStartPlaying15Notification for time $notStartPlaying15Time")
                notificationScheduler.scheduleAlarm(
                    notStartPlaying15Time,
                    notificationScheduler.getPendingIntent(107, NotificationType.NOT_START_PLAYING15)
                )
                val notStartPlaying24Time = notificationScheduler.timeProvider.timeAfter(hours = 24)
                Logger.debug("scheduleNotStartPlaying24Notification for time $notStartPlaying24Time")
                notificationScheduler.scheduleAlarm(
                    notStartPlaying24Time,
                    notificationScheduler.getPendingIntent(108, NotificationType.NOT_START_PLAYING24)
                )
            } else {
                // This branch runs on appScope with Dispatchers.IO, so its alarm may be set after
                // scheduleNotifications has returned and after the chest and welcome-back alarms
                // below.
                appScope.launch(Dispatchers.IO) {
                    // When the database has no incomplete level, the coroutine ends without a
                    // level alarm.
                    val lastCompletedLevel = levelRepository.levelDao.getFirstIncompleteLevel() ?: return@launch
                    // Only the first two level indexes get a reminder. Index 0 sets code 103 and
                    // index 1 sets code 104, both 15 minutes out, and index 2 or above sets
                    // nothing.
                    when (lastCompletedLevel.levelIndex) {
                        0 -> {
                            val time = notificationScheduler.timeProvider.timeAfter(minutes = 15)
                            Logger.debug("scheduleNotFinishedLevel1Notification for time $time")
                            notificationScheduler.scheduleAlarm(
                                time,
                                notificationScheduler.getPendingIntent(103, NotificationType.LEVEL1_NOT_FINISHED)
                            )
                        }
                        1 -> {
                            val time = notificationScheduler.timeProvider.timeAfter(minutes = 15)
                            Logger.debug("scheduleNotFinishedLevel2Notification for time $time")
                            notificationScheduler.scheduleAlarm(
                                time,
                                notificationScheduler.getPendingIntent(104, NotificationType.LEVEL2_NOT_FINISHED)
                            )
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                }
            }
        }

        val chestState = levelChestManager.getChestState()
        // Example: slots 10 with step 8 leaves 2, so the alarm is set. With step 7 it leaves
        // 3, so it is skipped.
        if (chestState.chest.slots - chestState.step <= 2) {
            val chestTime = notificationScheduler.timeProvider.timeAfter(minutes = 30)
            Logger.debug("scheduleChestNotification for time $chestTime")
            notificationScheduler.scheduleAlarm(
                chestTime,
                notificationScheduler.getPendingIntent(112, NotificationType.CHEST)
            )
        }

        // The morning, daily-slot and daily-gift alarms are set whatever the tutorial or level state.
        notificationScheduler.scheduleMorningNotification()
        notificationScheduler.scheduleDailyNotificationLocal()

        // Welcome back goes 48 hours later, moved to 9:00 when it falls outside 9:00..20:00
        var welcomeBackTime = notificationScheduler.timeProvider.timeAfter(hours = 48)
        // The window is built on the calendar day of welcomeBackTime in the default time zone and
        // starts at exactly 09:00:00.000.
        val windowStart = Calendar.getInstance()
        windowStart.timeInMillis = welcomeBackTime
        windowStart.set(Calendar.SECOND, 0)
        windowStart.set(Calendar.MILLISECOND, 0)
        windowStart.set(Calendar.HOUR_OF_DAY, 9)
        windowStart.set(Calendar.MINUTE, 0)
        val windowEnd = Calendar.getInstance()
        // Copying windowStart keeps its zeroed minutes, seconds and milliseconds, so only the hour
        // changes, giving 20:00:00.000 on the same day.
        windowEnd.timeInMillis = windowStart.timeInMillis
        windowEnd.set(Calendar.HOUR_OF_DAY, 20)
        val windowStartMillis = windowStart.timeInMillis
        // Both bounds are inclusive. Exactly 20:00 is kept, while 20:01 or 08:59 goes through
        // nextTimeAt(9, 0, ...).
        if (welcomeBackTime > windowEnd.timeInMillis || windowStartMillis > welcomeBackTime) {
            // nextTimeAt takes welcomeBackTime as its base, not the current time. For example, a
            // stop at 14:00 gives 14:00 two days later, which is kept, while a stop at 22:30 gives
            // 22:30 two days later, which goes through here.
            welcomeBackTime = notificationScheduler.timeProvider.nextTimeAt(9, 0, welcomeBackTime)
        }
        Logger.debug("scheduleWelcomeBackNotification for time $welcomeBackTime")
        notificationScheduler.scheduleAlarm(
            welcomeBackTime,
            notificationScheduler.getPendingIntent(102, NotificationType.WELCOME_BACK)
        )

        notificationScheduler.scheduleDailyGift()
    }

    /**
     * AlarmManager.cancel removes only an alarm whose PendingIntent matches, so each one is
     * rebuilt from the same request code and type used when scheduling. Cancelling a code with no
     * alarm set has no effect.
     */
    private fun removeOldNotifications() {
        with(notificationScheduler) {
            getPendingIntent(100, NotificationType.MORNING)
                .also { alarmManager.cancel(it) }
            getPendingIntent(102, NotificationType.WELCOME_BACK)
                .also { alarmManager.cancel(it) }
            getPendingIntent(103, NotificationType.LEVEL1_NOT_FINISHED)
                .also { alarmManager.cancel(it) }
            getPendingIntent(104, NotificationType.LEVEL2_NOT_FINISHED)
                .also { alarmManager.cancel(it) }
            getPendingIntent(105, NotificationType.TUTOR_NOT_FINISHED15)
                .also { alarmManager.cancel(it) }
            getPendingIntent(106, NotificationType.TUTOR_NOT_FINISHED24)
                .also { alarmManager.cancel(it) }
            getPendingIntent(107, NotificationType.NOT_START_PLAYING15)
                .also { alarmManager.cancel(it) }
            getPendingIntent(108, NotificationType.NOT_START_PLAYING24)
                .also { alarmManager.cancel(it) }

            // Each daily slot is cancelled by its own request code and type, so a slot added to
            // DailyTimeSlot is covered here without edits.
            DailyTimeSlot.values()
                .forEach {
                    getPendingIntent(it.notificationRequestCode, it.notificationType)
                        .also { alarmManager.cancel(it) }
                }

            getPendingIntent(111, NotificationType.DAILY_GIFT)
                .also { alarmManager.cancel(it) }
            // Code 112 with CHEST matches the chest alarm in scheduleNotifications, just as 102
            // and 103 to 108 match the codes used there.
            getPendingIntent(112, NotificationType.CHEST)
                .also { alarmManager.cancel(it) }
        }
    }
}

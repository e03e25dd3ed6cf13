/*
 * Handles one run of a daily local notification. It reads a DailyTimeSlot id from the work input
 * and records the current time for that slot. It then shows the slot's notification and asks the
 * scheduler to queue the next one.
 */
package com.jalralix.twins.notifications.daily_random

import android.content.Context

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import app.notifications.daily.DailyTimeSlot

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import app.notification.NotificationPublisher
import app.notification.NotificationScheduler

import app.prefs.GeneralDataStore

@HiltWorker
class DailyRandomNotificationWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val generalDataStore: GeneralDataStore,
    private val showNotificationManager: NotificationPublisher,
    private val notificationScheduler: NotificationScheduler
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // A missing key gives -1, which matches a slot only if one has that id.
        val id = inputData.getInt(
            "DailyLocalType",
            -1
        )
        // An unknown id ends the run as success, with nothing recorded, shown or rescheduled by
        // this run.
        val dailyType = DailyTimeSlot.values()
            .find { it.id == id }
            ?: return Result.success()

        generalDataStore.setDailyLocalLastDate(dailyType, System.currentTimeMillis())

        showNotificationManager.showDailyNotification(dailyType)
        // Rescheduling comes last, so each run that reaches here queues the next daily
        // notification.
        notificationScheduler.scheduleDailyNotificationLocal()

        return Result.success()
    }
}

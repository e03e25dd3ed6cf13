/*
 * Suspends until a DailyLocalLastDateFlow, built over the scheduler's data store for one daily
 * time slot, emits, and returns that first value.
 */
package app.notification

import app.notifications.daily.DailyTimeSlot
import kotlinx.coroutines.flow.first
import app.prefs.DailyLocalLastDateFlow

class NotificationDateCoroutine(
    val scheduler: NotificationScheduler, val localType: DailyTimeSlot
) {
    suspend operator fun invoke() = DailyLocalLastDateFlow(
        scheduler.generalDataStore.dataStore.data,        scheduler.generalDataStore,localType
    ).first()

}

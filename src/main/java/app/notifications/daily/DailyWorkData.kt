/*
 * Stores only the slot's id under "DailyLocalType" in WorkManager input data, not its times.
 */
package app.notifications.daily

import androidx.work.Data

fun DailyTimeSlot.toWorkData(): Data {
    return Data.Builder()
        .putInt("DailyLocalType", id)
        .build()
}

/*
 * Computes the next gift time as baseTime plus a remotely configured number of hours, stores it on
 * the IO dispatcher and returns it.
 */
package ixrerio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.prefs.SetDailyGiftTimeAction
import app.remoteconfig.RemoteConfigOption
import app.remoteconfig.getInt

internal class SetNextGiftTimeCoroutine(
    private val baseTime: Long,
    private val dailyGiftManager: DailyGiftManager
) {

    suspend operator fun invoke(): Long {
        val intervalH = dailyGiftManager.gandalfHolder.getInt(
            option = RemoteConfigOption.IxreRioIntervalH
        )
        // The Long literal makes the product Long, so large intervals don't overflow Int. Example:
        // baseTime 1,000,000 with intervalH 24 gives 87,400,000.
        val timeToSend =
            baseTime + intervalH * (60 * 60 * 1000L) // baseTime + intervalH hours in millis
        withContext(Dispatchers.IO) {
            SetDailyGiftTimeAction(
                dailyGiftManager.generalDataStore,
                timeToSend
            )()
        }
        return timeToSend
    }
}

/*
 * Writes daily-gift order 1 to the manager's data store through SetDailyGiftOrderAction, on the IO
 * dispatcher.
 */
package ixrerio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.prefs.SetDailyGiftOrderAction

internal class ResetNotificationOrderCoroutine(
    private val dailyGiftManager: DailyGiftManager
) {

    suspend operator fun invoke() =
        withContext(Dispatchers.IO) {
            SetDailyGiftOrderAction(
                dailyGiftManager.generalDataStore,
                1
            )()
        }
}

/*
 * Reads the first value of the daily-gift time flow from the manager's data store. This is the
 * stored time of the next gift.
 */
package ixrerio

import kotlinx.coroutines.flow.first
import app.prefs.DailyGiftTimeFlow

internal class NextNotificationTimeCoroutine(
    private val dailyGiftManager: DailyGiftManager
) {

    /**
     * Возвращает сохранённое время выдачи следующего ежедневного подарка.
     */
    suspend operator fun invoke() =
        DailyGiftTimeFlow(
            dailyGiftManager.generalDataStore.dataStore.data,
            dailyGiftManager.generalDataStore
        )
            .first()
}

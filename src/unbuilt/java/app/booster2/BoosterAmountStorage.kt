package app.booster2

import app.di2.AppScope
import app.prefs.GeneralDataStore
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class BoosterAmountStorage(
    val appScope: AppScope,
    val type: BoosterType,
    val generalDataStore: GeneralDataStore
) {
    // Stored count for this booster type, or defaultAmount when nothing is stored yet
    fun get(defaultAmount: Int): Int = runBlocking { generalDataStore.getBoosterCount(type, defaultAmount) }

    /**
     * Returns before the write finishes, so an immediate get may still see the old count.
     */
    fun set(amount: Int) {
        appScope.launch { generalDataStore.setBoosterCount(type, amount) }
    }
}

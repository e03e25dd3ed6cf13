/*
 * Reads and writes one booster type's count through the shared data store, with the key given by
 * countKey(type).
 */
package app.booster2

import app.di2.AppScope
import app.prefs.BoosterCountFlow
import app.prefs.GeneralDataStore
import app.prefs.SetBoosterCountAction
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class BoosterAmountStorage(
    val appScope: AppScope,
    val type: BoosterType,
    val generalDataStore: GeneralDataStore
) {
    // Stored count for this booster type, or defaultAmount when nothing is stored yet
    fun getAmount(defaultAmount: Int): Int = runBlocking {
        // runBlocking blocks the caller until the store emits once, and first() takes that value
        // and stops collecting.
        BoosterCountFlow(generalDataStore.dataStore.data, generalDataStore.countKey(type), defaultAmount).first()
    }

    fun setAmount(amount: Int) {
        // This runs in appScope, so setAmount returns before the write and an immediate getAmount
        // may still see the old count.
        appScope.launch { SetBoosterCountAction(generalDataStore, type, amount)() }
    }
}

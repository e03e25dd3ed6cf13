/*
 * Reads the current value of FreezeAutoTipCountFlow once from the tips data store and returns it,
 * using the constructor threshold as the default value.
 */
package app.dalrovel

import kotlinx.coroutines.flow.first
import app.prefs.FreezeAutoTipCountFlow

class FreezeTipCountJob(
    private val helper: TipsController,
    private val threshold: Int
) {
    suspend fun freezeAutoTipCountRemaining(): Int {
        return FreezeAutoTipCountFlow(
            source = helper.dataStore.dataStore.data,
            store = helper.dataStore,
            defaultValue = threshold,
        )
            .first()
    }
}

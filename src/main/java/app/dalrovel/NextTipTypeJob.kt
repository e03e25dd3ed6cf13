/*
 * Reads the automatic tip BoosterType from the tips controller's data store.
 */
package app.dalrovel

import app.booster2.BoosterType

class NextTipTypeJob(
    private val helper: TipsController
) {
    suspend fun nextTipType(): BoosterType {
        return helper.dataStore.getAutoTipType()
    }
}

package app.dalrovel

class NextTipTypeJob(
    private val helper: TipsController
) {
    /**
     * Reads the stored auto tip type on every call.
     */
    suspend fun nextTipType(): AutoTip {
        return helper.dataStore.getAutoTipType()
    }
}

package ixrerio

/**
 * On return to the foreground the pending delivery is posted again from the stored time.
 */
class DailyGiftForegroundHandler(
    private val dailyGiftManager: DailyGiftManager
) : () -> Unit {
    override fun invoke() {
        dailyGiftManager.scheduleGift()
    }
}

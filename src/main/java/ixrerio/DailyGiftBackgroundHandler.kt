package ixrerio

/**
 * In the background no delivery stays posted; the notification worker refreshes the gift instead.
 */
class DailyGiftBackgroundHandler(
    private val dailyGiftManager: DailyGiftManager
) : () -> Unit {
    override fun invoke() {
        // scheduleGift posts it again on the next foreground.
        dailyGiftManager.handler.removeCallbacksAndMessages(null)
    }
}

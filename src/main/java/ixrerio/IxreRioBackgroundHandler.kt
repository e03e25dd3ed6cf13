package ixrerio

/**
 * In the background no delivery stays posted; the notification worker refreshes the gift instead.
 */
class IxreRioBackgroundHandler(
    private val ixreRioManager: IxreRioManager
) : () -> Unit {
    override fun invoke() {
        // scheduleGift posts it again on the next foreground.
        ixreRioManager.handler.removeCallbacksAndMessages(null)
    }
}

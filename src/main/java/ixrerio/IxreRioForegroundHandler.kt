package ixrerio

/**
 * On return to the foreground the pending delivery is posted again from the stored time.
 */
class IxreRioForegroundHandler(
    private val ixreRioManager: IxreRioManager
) : () -> Unit {
    override fun invoke() {
        ixreRioManager.scheduleGift()
    }
}

/*
 * Initializer that writes into an AnalyticEvent how many of each booster the player holds and how
 * many were used, each under its own key. It turns Amplitude off and leaves the other backend
 * flags as they were. The notification id is added through putNotificationId.
 */
package analytics

class BoosterUsageEvent(
    private val notificationId: String?,
    private val hintAmount: Int,
    private val shuffleAmount: Int,
    private val wandAmount: Int,
    private val themeAmount: Int,
    private val reviveAmount: Int,
    private val hintUsed: Int,
    private val shuffleUsed: Int,
    private val wandUsed: Int,
    private val themeUsed: Int,
    private val reviveUsed: Int,
) : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        event.amplitudeEnabled = false
        event.putNotificationId(notificationId)
        // Held amounts come first, then the matching used counts, in the order hint, shuffle,
        // wand, theme, revive.
        event.putInt(hintAmount, "booster_hint")
        event.putInt(shuffleAmount, "booster_shuffle")
        event.putInt(wandAmount, "booster_wand")
        event.putInt(themeAmount, "booster_theme")
        event.putInt(reviveAmount, "booster_revive")
        event.putInt(hintUsed, "booster_hint_used")
        event.putInt(shuffleUsed, "booster_shuffle_used")
        event.putInt(wandUsed, "booster_wand_used")
        event.putInt(themeUsed, "booster_theme_used")
        event.putInt(reviveUsed, "booster_revive_used")
    }
}

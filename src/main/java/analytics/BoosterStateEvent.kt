/*
 * Fills an event with stock and used counts for each booster kind, sets amplitudeEnabled off and
 * passes source as the notification id. Unlike ActionTypeEvent, it does not reset flags first.
 */
package analytics

class BoosterStateEvent(
    private val source: String,
    private val hintCount: Int,
    private val shuffleCount: Int,
    private val wandCount: Int,
    private val themeCount: Int,
    private val reviveCount: Int,
    private val hintUsed: Int,
    private val shuffleUsed: Int,
    private val wandUsed: Int,
    private val themeUsed: Int,
    private val reviveUsed: Int
) : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        event.amplitudeEnabled = false
        event.putNotificationId(source)
        // putInt takes the value first and the key second. Stock counts use plain keys, and used
        // counts add the _used suffix.
        event.putInt(hintCount, "booster_hint")
        event.putInt(shuffleCount, "booster_shuffle")
        event.putInt(wandCount, "booster_wand")
        event.putInt(themeCount, "booster_theme")
        event.putInt(reviveCount, "booster_revive")
        event.putInt(hintUsed, "booster_hint_used")
        event.putInt(shuffleUsed, "booster_shuffle_used")
        event.putInt(wandUsed, "booster_wand_used")
        event.putInt(themeUsed, "booster_theme_used")
        event.putInt(reviveUsed, "booster_revive_used")
    }
}

/*
 * Two screens tied to reviving, each with a string key; LOOSE_SCREEN's key is lose_screen.
 */
package analytics

enum class ReviveScreen(
    val key: String
) {
    TIMER_SCREEN("revive_timer_screen"),
    LOOSE_SCREEN("lose_screen")
}

/*
 * Names three game screens, each carrying its own lowercase string key.
 */
package analytics

enum class GameScreen(val key: String) {
    WIN_SCREEN("win_screen"),
    LOSE_SCREEN("lose_screen"),
    PAUSE_SCREEN("pause_screen"),
}

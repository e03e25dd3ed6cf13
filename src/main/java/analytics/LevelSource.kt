/*
 * Lists the ways a level can be opened, each mapped to a snake_case key string.
 */
package analytics

enum class LevelSource(
    val key: String
) {
    WIN_SCREEN("win_screen"),
    LEVEL_LIST("level_list"),
    AUTO_START("auto_start"),
    RESTART("restart"),
    TUTORIAL("tutorial")
}

/*
 * Two progress states for a level, each carrying the string that LevelCompleteEvent writes as
 * level_progress.
 */
package analytics

enum class LevelStatus(
    val key: String
) {
    NOT_STARTED("not_started"),
    STARTED("started")
}

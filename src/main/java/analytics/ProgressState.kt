/*
 * Progress stages, each with a string key; PASSED uses "completed".
 */
package analytics

enum class ProgressState(val key: String) {
    NOT_STARTED("not_started"),
    STARTED("started"),
    PASSED("completed")
}

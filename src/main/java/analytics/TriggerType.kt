/*
 * Each trigger reason carries a lowercase string key; its companion object is empty.
 */
package analytics

/**
 * Triggers reasons.
 */
enum class TriggerType(val key: String) {
    BOMB("bomb"),
    TIMER("timer"),
    UNKNOWN("unknown"),
    ;

    companion object
}

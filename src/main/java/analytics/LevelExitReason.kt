/*
 * Reasons for leaving a level, each with the string key that the level events write.
 */
package analytics

enum class LevelExitReason(val key: String) {

    /** "restart" */
    RESTART("restart"),

    /** "exit" */
    EXIT("exit")
}

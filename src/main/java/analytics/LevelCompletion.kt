/*
 * Two completion states, each carrying a string key.
 */
package analytics

enum class LevelCompletion(val key: String) {
    COMPLETED("completed"),
    UNCOMPLETED("uncompleted")
}

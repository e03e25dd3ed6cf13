/*
 * Gives the reason connected tiles are removed: either a match or a hint.
 */
package game.event

enum class RemoveReason {
    MATCH,
    HINT
}

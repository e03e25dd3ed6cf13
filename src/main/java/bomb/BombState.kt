/*
 * One bomb's timer progress, keyed by bomb id, as a fraction of its duration.
 */
package bomb

data class BombState(
    val bombId: Int,
    val progress: Float
)

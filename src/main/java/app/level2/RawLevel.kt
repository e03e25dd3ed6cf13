/*
 * Describes a level by its id, index, path and whether it is bundled.
 */
package app.level2

data class RawLevel(
    val id: String,
    val index: Int,
    val path: String,
    val isBundled: Boolean
)

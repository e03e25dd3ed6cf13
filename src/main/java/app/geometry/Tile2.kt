/*
 * Describes a tile with a kind and an optional theme overlay whose flags default to visible,
 * movable and selectable, and compares tiles by all five values. Subclasses such as EmptyTile
 * override these flags.
 */
package app.geometry

import tiles.theme.TileTheme

open class Tile2(val kind: Int, val overlay: TileTheme?) : Tile {
    open val visible: Boolean = true
    override val movable: Boolean = true
    open val selectable: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so a Tile2 never equals an EmptyTile, even when kind and
        // overlay match.
        if (javaClass != other?.javaClass) return false

        other as Tile2

        if (kind != other.kind) return false
        if (overlay != other.overlay) return false
        if (visible != other.visible) return false
        if (movable != other.movable) return false
        if (selectable != other.selectable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = kind
        result = 31 * result + (overlay?.hashCode() ?: 0)
        result = 31 * result + visible.hashCode()
        result = 31 * result + movable.hashCode()
        result = 31 * result + selectable.hashCode()
        return result
    }
}

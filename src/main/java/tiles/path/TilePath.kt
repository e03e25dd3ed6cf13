/*
 * Holds an ordered list of route points plus a flag that stops the route from being treated as
 * short.
 */
package tiles.path

import app.geometry.TilePosition
import kotlin.math.abs

data class TilePath(val points: List<TilePosition>, val isSingleLineForced: Boolean) {
    /**
     * Counts cells inclusively and assumes each segment is straight: points (0,0),(0,3),(2,3) give
     * 1 + 0 + 3 + 2 = 6, because the first point adds itself once.
     */
    val length by lazy {
        var length = 0
        var lastPoint: TilePosition? = null
        for (point in points) {
            if (lastPoint == null) {
                length++
                lastPoint = point
            }
            if (lastPoint == null) {
                continue
            }

            length += if (lastPoint.x == point.x) {
                abs(point.y - lastPoint.y)
            } else {
                abs(point.x - lastPoint.x)
            }
            lastPoint = point
        }
        return@lazy length
    }

    /**
     * Interior points are size minus 2, so up to 4 points (two bends) is short and 5 points is
     * not.
     */
    fun isShort() =
        !isSingleLineForced && points.isNotEmpty() && points.size - 2 <= 2
}

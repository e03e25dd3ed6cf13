/*
 * Finds a route between two grid cells by asking each strategy in turn and returning the first
 * non-null path. If none succeeds, the long-path fallback runs only when the caller forces it;
 * otherwise the result is null.
 */
package tiles.path

import app.geometry.Grid
import app.geometry.TilePosition
import javax.inject.Inject
import longpath.LongPathFinder
import pathfinding.LRoute
import pathfinding.MultiBendRoute
import pathfinding.StraightRoute
import pathfinding.ZRoute

class TilePathFinder @Inject constructor() {
        /**
         * List order sets priority: an earlier strategy's path wins even when a later one could
         * also connect the cells.
         */
        private val strategies = arrayListOf(
            StraightRoute(),
            LRoute(),
            ZRoute(),
            MultiBendRoute(),
        )
        private val fallback = LongPathFinder()
        fun findPath(
            field: Grid<*>,
            start: TilePosition,
            end: TilePosition,
            forceRouteForLongPath: Boolean,
        ): TilePath? {
            for (strategy in strategies) {
                val path = strategy.findPath(field, start, end)
                if (path != null) return path
            }
            if (forceRouteForLongPath) {
                return fallback.findPath(field, start, end)
            }
            return null
        }
    }

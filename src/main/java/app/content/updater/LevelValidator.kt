package app.content.updater

import app.geometry.TileKind
import app.level.LevelLoader
import app.level2.RawLevel
import logging.Logger2

abstract class LevelValidator(val store: LevelLoader) {
    // A level is usable when its grid is not empty, holds an even number of tiles
    // and has more than one distinct tile; bundled levels are read from "levels/".
    fun isSolvable(level: RawLevel): Boolean {
        return try {
            val path = level.path
            val bun = level.isBundled
            val scheme = if (bun)
                store.parseLevel("levels/$path", true)
            else
                store.parseLevel(path, false)
            val w = scheme.map.width
            val h = scheme.map.height
            if(w*h==0) return false
            // Null cells are skipped and only TILE cells count, so 7 fail and 8 pass.
            if(scheme.map.cells.flatMap { it.filterNotNull() }.count { it == TileKind.TILE }%2==1) return false
            scheme.uniqueTiles > 1

        } catch (ex: Throwable) {
            // Any failure while parsing or checking is logged and reported as unsolvable rather
            // than thrown.
            Logger2.forest.errorThrowable(ex)
            false
        }
    }

}

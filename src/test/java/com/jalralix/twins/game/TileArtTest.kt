package com.jalralix.twins.game

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralix.twins.activity.openGameAsReturningPlayer
import com.jalralix.twins.activity.tiles
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import tile.connect.matching.game.R

/** The first level's tiles carry its theme (sweets) and draw their icons from that theme's SVGs (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TileArtTest {

    @Test
    fun theFirstLevelsTilesAreDrawnWithTheSweetsIcons() {
        val activity = openGameAsReturningPlayer()
        val board = tiles(activity.findViewById(R.id.gameView))

        assertEquals(setOf("sweets"), board.map { it.tile!!.overlay!!.id }.toSet())
        for (tile in board) {
            // The sweets icon is a square of the kind's colour from 14 % to 86 % of the icon (the animals one a circle).
            val svg = activity.assets.open("tiles/sweets/svg/${tile.tile!!.kind}.svg").reader().readText()
            val colour = Color.parseColor(Regex("fill=\"(#\\w{6})\"").find(svg)!!.groupValues[1])
            val bitmap = Bitmap.createBitmap(tile.width, tile.height, Bitmap.Config.ARGB_8888)
            tile.draw(Canvas(bitmap))
            val icon = tile.width - Math.ceil(activity.resources.getDimension(R.dimen.game_tile_overlap).toDouble()).toInt()
            assertEquals("kind ${tile.tile!!.kind}", Integer.toHexString(colour), Integer.toHexString(bitmap.getPixel(icon / 5, icon / 5)))
        }
    }
}

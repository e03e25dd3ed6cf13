/*
 * Forwards a click on a tile's view to the game view, along with the tile item captured at
 * construction.
 */
package game.view.listeners

import android.view.View
import app.field.TileFieldViewItem
import com.jalralix.twins.game.view.field.GameView

class ItemClickListener(
    private val gameView: GameView,
    private val viewItem: TileFieldViewItem,
) : View.OnClickListener {
    override fun onClick(v: View) {
        gameView.onTileClick(viewItem)
    }
}

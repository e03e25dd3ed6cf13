package game.view.listeners

import android.view.View
import app.field.TileFieldViewItem
import com.jalralix.twins.game.view.field.GameView

internal class ClickDispatcher(val kind: Int, val target: Any, val extra: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kind 0 needs a GameView target and TileFieldViewItem extra; a mismatched pairing throws
        // ClassCastException on click. Other kinds do nothing.
        when (kind) {
            0 -> {
                val gameView = target as GameView
                val viewItem = extra as TileFieldViewItem
                gameView.onTileClick(viewItem)
            }
        }
    }
}

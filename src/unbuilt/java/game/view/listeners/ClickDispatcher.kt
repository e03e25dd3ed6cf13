package game.view.listeners

import android.view.View
import app.field.TileFieldViewItem
import com.jalralix.twins.game.view.field.GameView
import com.ironsource.v7_2

internal class ClickDispatcher(val kind: Int, val target: Any, val extra: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kind 0 needs a GameView target and TileFieldViewItem extra; a mismatched pairing throws
        // ClassCastException on click.
        when (kind) {
            0 -> {
                val gameView = target as GameView
                val viewItem = extra as TileFieldViewItem
                gameView.onItemClick(viewItem)
            }

            else -> v7_2.b(target as v7_2, extra as v7_2.b_2, view)
        }
    }
}

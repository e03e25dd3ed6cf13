package game.view.listeners

import com.jalralix.twins.game.view.field.GameView

internal class PostLayoutAction(private val gameView: GameView) : Function0<Unit> {
    override fun invoke() {
        // Posting defers the sync to the view's message queue rather than running it inline.
        gameView.post(SyncRunnable(gameView))
    }
}

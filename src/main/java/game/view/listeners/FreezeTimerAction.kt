package game.view.listeners

import com.jalralix.twins.game.view.field.GameView

internal class FreezeTimerAction(private val gameView: GameView) : Function0<Unit> {
    override fun invoke() {
        // Does nothing when the game view has no timer view.
        gameView.gameTimerView?.freeze()
    }
}

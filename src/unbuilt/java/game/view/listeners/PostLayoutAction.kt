package game.view.listeners

import androidx.room.q_2
import com.jalralix.twins.game.view.field.GameView

internal class PostLayoutAction(private val gameView: GameView) : Function0<Unit> {
    override fun invoke() {
        // Posting defers q_2 to the view's message queue rather than running it inline.
        gameView.post(q_2(gameView, 2))
    }
}

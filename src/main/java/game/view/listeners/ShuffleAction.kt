/*
 * When invoked, reports the shuffle booster as complete and passes whether the shuffle was
 * automatic, as read from the ShuffleChange captured at construction.
 */
package game.view.listeners

import app.booster2.BoosterType
import com.jalralix.twins.game.view.field.GameView
import game.event.BoosterCompleteEvent
import game.event.ShuffleChange

internal class ShuffleAction(
    private val gameView: GameView,
    private val shuffleState: ShuffleChange
) : Function0<Unit> {
    override fun invoke() {
        gameView.sendEvent(
            BoosterCompleteEvent(
                BoosterType.SHUFFLE,
                shuffleState.isAutoShuffle
            )
        )
    }
}

package listeners;

import com.jalralix.twins.game.view.field.GameView;

/**
 * The view component's entry point that sets GameView's injected fields.
 */
public interface GameListener {
    void injectGameView(GameView gameView);
}

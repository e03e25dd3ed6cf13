package pausecomponent;

import com.jalralix.twins.pause.GamePauseDialog;

/**
 * The fragment component's entry point that sets GamePauseDialog's injected fields.
 */
public interface GamePauseDialogComponent {
    void injectGamePauseDialog(GamePauseDialog gamePauseDialog);
}

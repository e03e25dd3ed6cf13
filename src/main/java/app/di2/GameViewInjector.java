/*
 * Injects a game field view with a tile icon renderer made from the application context and a
 * value from billingProvider; setup does nothing.
 */
package app.di2;

import com.jalralix.twins.game.view.field.GameView;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import svg.render.SvgBitmapRenderer;

public final class GameViewInjector extends ProviderBase {
    public final AppComponent appComponent;

    public GameViewInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void setup() {
    }

    @Override
    public final void injectGameView(GameView gameView) {
        // A new renderer is made for each view, so views share none of its state.
        gameView.tileIconFactory = new SvgBitmapRenderer(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule));
        gameView.gandalfHolder = appComponent.billingProvider.get();
    }
}

package app.di2;

import com.jalralix.twins.game.view.field.GameView;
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
        // A new renderer for every GameView, built the same way as GameFragment's.
        gameView.bitmapRenderer = new SvgBitmapRenderer(zh.b_2.a(appComponent.appModule));
        gameView.gemHelper = appComponent.billingProvider.get();
    }
}

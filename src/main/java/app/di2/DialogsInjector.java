/*
 * Fills the injectable fields of dialogs and screen fragments with dependencies taken from the
 * application component. Each inject method assigns public fields of its target directly, calling
 * get() on one of the AppComponent's provider fields per field, so whether two targets share an
 * object depends on how that provider is scoped. Every method sets soundEffectPlayer and most also
 * set dialogObserver. The tutorial and pause dialogs add inGameTutorialManager, and a few targets
 * take extra managers or objects created on the spot. A target's fields stay unset until its
 * method runs, so it must not read them earlier.
 */
package app.di2;

import app.ui.animation.QteAnimationController;
import com.jalralix.twins.ads.AdLoadingDialog;
import com.jalralix.twins.ads.rewards.loading.RvLoadingDialog;
import com.jalralix.twins.ads.rewards.multiply.MultiplyRewardDialogFragment;
import com.jalralix.twins.ads.rewards.simple.SimpleRewardDialogFragment;
import com.jalralix.twins.chest.bonus.view.LevelChestBoxDialog;
import com.jalralix.twins.company_promo.CompanyPromoFragment;
import com.jalralix.twins.ixrerio.view.DailyGiftDialog;
import com.jalralix.twins.debug.DebugTweaksFragment;
import com.jalralix.twins.dialogs.error.SimpleErrorDialog;
import com.jalralix.twins.fortune_wheel.dialog.FortuneWheelDialogFragment;
import com.jalralix.twins.fullscreen_bonus.view.FullscreenBonusDialog;
import com.jalralix.twins.game.view.GameFragment;
import com.jalralix.twins.inapps.simple.SimpleInAppDialogFragment;
import com.jalralix.twins.inapps.success.BonusSuccessDialogFragment;
import com.jalralix.twins.inapps.triple.TripleInAppDialogFragment;
import com.jalralix.twins.loose.GameLooseDialog;
import com.jalralix.twins.pause.GamePauseDialog;
import com.jalralix.twins.permission.PermissionFragment;
import com.jalralix.twins.seasons.SeasonsFragment;
import com.jalralix.twins.seasons.levels.LevelsFragment;
import com.jalralix.twins.seasons.levels.locked.LockedLevelFragment;
import com.jalralix.twins.seasons.themes.ThemesFragment;
import com.jalralix.twins.settings.SettingsDialogFragment;
import com.jalralix.twins.splash.SplashFragment;
import com.jalralix.twins.tutorial.TutorialCompleteDialog;
import com.jalralix.twins.tutorial.TutorialFragment;
import com.jalralix.twins.tutorial.dialog.block.BlockTutorDialogFragment;
import com.jalralix.twins.tutorial.dialog.bomb.BombTutorDialogFragment;
import com.jalralix.twins.tutorial.dialog.freeze.FreezeTutorDialogFragment;
import com.jalralix.twins.tutorial.dialog.hammer.HammerTutorDialogFragment;
import com.jalralix.twins.tutorial.dialog.hint.HintTutorDialogFragment;
import com.jalralix.twins.tutorial.dialog.random_shuffle.RandomShuffleTutorDialogFragment;
import com.jalralix.twins.tutorial.dialog.reverse.ReverseTutorDialogFragment;
import com.jalralix.twins.tutorial.dialog.shuffle.ShuffleTutorDialogFragment;
import com.jalralix.twins.tutorial.dialog.spin.SpinTutorDialogFragment;
import com.jalralix.twins.tutorial.dialog.theme.ThemeTutorDialogFragment;
import com.jalralix.twins.tutorial.dialog.ticker.TickerTutorDialogFragment;
import com.jalralix.twins.welcomeback.WelcomeBackDialog;
import com.jalralix.twins.win.GameWinDialog;
import com.jalralix.twins.win.new_season.NewSeasonDialog;
import com.jalralix.twins.win.new_theme.NewThemeDialog;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import hints.HintHighlighter;
import svg.render.SvgBitmapRenderer;

/**
 * Overrides the screen base's inject methods, one per target type; it keeps the application
 * component for dependencies and the activity-level component for view-model factories.
 */
public final class DialogsInjector extends ScreenBase {
    /**
     * Every provider read below comes from this one component, so all targets injected through
     * this object draw from the same providers.
     */
    public final AppComponent appComponent;

    /**
     * Read only by getHiltInternalFactoryFactory.
     */
    public final ActivityComponent2 module;

    public DialogsInjector(AppComponent appComponent,
                    SingletonComponent singletonComponent, ActivityComponent2 module) {
        super();
        // Final and set once, so the same component serves every injection for the injector's
        // whole life.
        this.appComponent = appComponent;
        this.module = module;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Builds no factory itself; whatever the activity-level component supplies is returned
        // unchanged, so view models for these screens follow that component's setup.
        return module.getHiltInternalFactoryFactory();
    }

    @Override
    public final void injectNewThemeDialog(NewThemeDialog newThemeDialog) {
        // Each get() happens at injection time, so a dialog recreated later receives whatever the
        // providers return at that moment; the three assignments are independent and can be
        // reordered.
        newThemeDialog.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        newThemeDialog.dialogObserver = appComponent.dialogObserverProvider.get();
        newThemeDialog.contentServerManager = appComponent.seasonRepoProvider.get();
    }

    @Override
    public final void injectBombTutorDialogFragment(BombTutorDialogFragment bombTutorDialogFragment) {
        // The tutorial dialogs from here through the freeze one, plus the theme tutorial and pause
        // dialogs, each receive the same three dependencies, including the in-game tutorial
        // manager.
        bombTutorDialogFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        bombTutorDialogFragment.dialogObserver = appComponent.dialogObserverProvider.get();
        bombTutorDialogFragment.inGameTutorialManager = appComponent.inGameTutorialProvider.get();
    }

    @Override
    public final void injectHammerTutorDialogFragment(HammerTutorDialogFragment hammerTutorDialogFragment
    ) {
        // Matches the bomb tutorial method field for field; keep them aligned when a shared
        // tutorial dependency is added, or one dialog type will read an unset field.
        hammerTutorDialogFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        hammerTutorDialogFragment.dialogObserver = appComponent.dialogObserverProvider.get();
        hammerTutorDialogFragment.inGameTutorialManager = appComponent.inGameTutorialProvider.get();
    }

    @Override
    public final void injectShuffleTutorDialogFragment(
            ShuffleTutorDialogFragment shuffleTutorDialogFragment) {
        // Needs the shuffle dialog to declare these as assignable, non-private fields; any field
        // not set here keeps its declared initial value.
        shuffleTutorDialogFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        shuffleTutorDialogFragment.dialogObserver = appComponent.dialogObserverProvider.get();
        shuffleTutorDialogFragment.inGameTutorialManager = appComponent.inGameTutorialProvider.get();
    }

    @Override
    public final void injectReverseTutorDialogFragment(
            ReverseTutorDialogFragment reverseTutorDialogFragment) {
        // Same three-field form; nothing here triggers behavior beyond the provider calls, and the
        // dialog's own code decides when to use the values.
        reverseTutorDialogFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        reverseTutorDialogFragment.dialogObserver = appComponent.dialogObserverProvider.get();
        reverseTutorDialogFragment.inGameTutorialManager = appComponent.inGameTutorialProvider.get();
    }

    @Override
    public final void injectBlockTutorDialogFragment(BlockTutorDialogFragment blockTutorDialogFragment) {
        blockTutorDialogFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        blockTutorDialogFragment.dialogObserver = appComponent.dialogObserverProvider.get();
        blockTutorDialogFragment.inGameTutorialManager = appComponent.inGameTutorialProvider.get();
    }

    @Override
    public final void injectRandomShuffleTutorDialogFragment(
            RandomShuffleTutorDialogFragment randomShuffleTutorDialogFragment) {
        // Random shuffle and shuffle tutorial dialogs are separate types with separate methods;
        // injecting one does nothing for the other.
        randomShuffleTutorDialogFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        randomShuffleTutorDialogFragment.dialogObserver = appComponent.dialogObserverProvider.get();
        randomShuffleTutorDialogFragment.inGameTutorialManager = appComponent.inGameTutorialProvider.get();
    }

    @Override
    public final void injectTickerTutorDialogFragment(TickerTutorDialogFragment tickerTutorDialogFragment
    ) {
        // The ticker and spin tutorial methods have the same shape, each reading the same three
        // providers in the same order.
        tickerTutorDialogFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        tickerTutorDialogFragment.dialogObserver = appComponent.dialogObserverProvider.get();
        tickerTutorDialogFragment.inGameTutorialManager = appComponent.inGameTutorialProvider.get();
    }

    @Override
    public final void injectSpinTutorDialogFragment(SpinTutorDialogFragment spinTutorDialogFragment) {
        spinTutorDialogFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        spinTutorDialogFragment.dialogObserver = appComponent.dialogObserverProvider.get();
        spinTutorDialogFragment.inGameTutorialManager = appComponent.inGameTutorialProvider.get();
    }

    @Override
    public final void injectHintTutorDialogFragment(HintTutorDialogFragment hintTutorDialogFragment) {
        // Adding a field to one tutorial dialog type does not reach the others; each of these
        // methods has to be edited on its own.
        hintTutorDialogFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        hintTutorDialogFragment.dialogObserver = appComponent.dialogObserverProvider.get();
        hintTutorDialogFragment.inGameTutorialManager = appComponent.inGameTutorialProvider.get();
    }

    @Override
    public final void injectFreezeTutorDialogFragment(
            FreezeTutorDialogFragment freezeTutorDialogFragment) {
        freezeTutorDialogFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        freezeTutorDialogFragment.dialogObserver = appComponent.dialogObserverProvider.get();
        freezeTutorDialogFragment.inGameTutorialManager = appComponent.inGameTutorialProvider.get();
    }

    @Override
    public final void injectTutorialCompleteDialog(TutorialCompleteDialog tutorialCompleteDialog) {
        // The tutorial-complete dialog takes only sound and observer; it is not given the in-game
        // tutorial manager that the other tutorial dialogs receive, so it must not expect one.
        tutorialCompleteDialog.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        tutorialCompleteDialog.dialogObserver = appComponent.dialogObserverProvider.get();
    }

    @Override
    public final void injectThemeTutorDialogFragment(ThemeTutorDialogFragment themeTutorDialogFragment) {
        // The theme tutorial dialog gets the full three-field tutorial set, unlike the
        // tutorial-complete dialog.
        themeTutorDialogFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        themeTutorDialogFragment.dialogObserver = appComponent.dialogObserverProvider.get();
        themeTutorDialogFragment.inGameTutorialManager = appComponent.inGameTutorialProvider.get();
    }

    @Override
    public final void injectGamePauseDialog(GamePauseDialog gamePauseDialog) {
        // The pause dialog is the one non-tutorial dialog that also receives
        // inGameTutorialManager.
        gamePauseDialog.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        gamePauseDialog.dialogObserver = appComponent.dialogObserverProvider.get();
        gamePauseDialog.inGameTutorialManager = appComponent.inGameTutorialProvider.get();
    }

    @Override
    public final void inject(GameLooseDialog gameLooseDialog) {
        // Overload picked by the compile-time type GameLooseDialog; it sets five fields, the most
        // of any dialog here.
        gameLooseDialog.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        gameLooseDialog.dialogObserver = appComponent.dialogObserverProvider.get();
        // remoteConfig, gandalfManager and analytics come from three separate providers; the same
        // analytics provider also feeds GameFragment.analytics.
        gameLooseDialog.remoteConfig = appComponent.sessionTrackerProvider.get();
        gameLooseDialog.gandalfManager = appComponent.gandalfManagerProvider.get();
        gameLooseDialog.analytics = appComponent.notificationManagerProvider.get();
    }

    @Override
    public final void injectNewSeasonDialog(NewSeasonDialog newSeasonDialog) {
        // The new-season, win, bonus, chest, gift, purchase, reward, loading, error and welcome
        // dialogs that follow all take only the two common dependencies.
        newSeasonDialog.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        newSeasonDialog.dialogObserver = appComponent.dialogObserverProvider.get();
    }

    @Override
    public final void injectGameWinDialog(GameWinDialog gameWinDialog) {
        gameWinDialog.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        gameWinDialog.dialogObserver = appComponent.dialogObserverProvider.get();
    }

    @Override
    public final void injectFullscreenBonusDialog(FullscreenBonusDialog fullscreenBonusDialog) {
        // Like the rest of this group, the fullscreen bonus dialog is not given the in-game
        // tutorial manager.
        fullscreenBonusDialog.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        fullscreenBonusDialog.dialogObserver = appComponent.dialogObserverProvider.get();
    }

    @Override
    public final void injectLevelChestBoxDialog(LevelChestBoxDialog levelChestBoxDialog) {
        levelChestBoxDialog.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        levelChestBoxDialog.dialogObserver = appComponent.dialogObserverProvider.get();
    }

    @Override
    public final void injectDailyGiftDialog(DailyGiftDialog dailyGiftDialog) {
        dailyGiftDialog.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        dailyGiftDialog.dialogObserver = appComponent.dialogObserverProvider.get();
    }

    @Override
    public final void injectSimpleInAppDialogFragment(SimpleInAppDialogFragment simpleInAppDialogFragment) {
        simpleInAppDialogFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        simpleInAppDialogFragment.dialogObserver = appComponent.dialogObserverProvider.get();
    }

    @Override
    public final void injectTripleInAppDialogFragment(TripleInAppDialogFragment tripleInAppDialogFragment) {
        tripleInAppDialogFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        tripleInAppDialogFragment.dialogObserver = appComponent.dialogObserverProvider.get();
    }

    @Override
    public final void injectSimpleRewardDialogFragment(
            SimpleRewardDialogFragment simpleRewardDialogFragment) {
        simpleRewardDialogFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        simpleRewardDialogFragment.dialogObserver = appComponent.dialogObserverProvider.get();
    }

    @Override
    public final void injectMultiplyRewardDialogFragment(
            MultiplyRewardDialogFragment multiplyRewardDialogFragment) {
        multiplyRewardDialogFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        multiplyRewardDialogFragment.dialogObserver = appComponent.dialogObserverProvider.get();
    }

    @Override
    public final void inject(RvLoadingDialog rvLoadingDialog) {
        rvLoadingDialog.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        rvLoadingDialog.dialogObserver = appComponent.dialogObserverProvider.get();
    }

    @Override
    public final void injectSimpleErrorDialog(SimpleErrorDialog simpleErrorDialog) {
        simpleErrorDialog.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        simpleErrorDialog.dialogObserver = appComponent.dialogObserverProvider.get();
    }

    @Override
    public final void injectAdLoadingDialog(AdLoadingDialog adLoadingDialog) {
        // The ad loading and reward loading dialogs use separate methods with identical bodies.
        adLoadingDialog.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        adLoadingDialog.dialogObserver = appComponent.dialogObserverProvider.get();
    }

    @Override
    public final void injectBonusSuccessDialogFragment(
            BonusSuccessDialogFragment bonusSuccessDialogFragment) {
        bonusSuccessDialogFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        bonusSuccessDialogFragment.dialogObserver = appComponent.dialogObserverProvider.get();
    }

    @Override
    public final void injectFortuneWheelDialogFragment(
            FortuneWheelDialogFragment fortuneWheelDialogFragment) {
        fortuneWheelDialogFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        fortuneWheelDialogFragment.dialogObserver = appComponent.dialogObserverProvider.get();
    }

    @Override
    public final void injectSettingsDialogFragment(SettingsDialogFragment settingsDialogFragment) {
        // Settings also gets dialogManager, from the same provider the debug and game fragments
        // use.
        settingsDialogFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        settingsDialogFragment.dialogObserver = appComponent.dialogObserverProvider.get();
        settingsDialogFragment.dialogManager = appComponent.dialogManagerProvider.get();
    }

    @Override
    public final void injectWelcomeBackDialog(WelcomeBackDialog welcomeBackDialog) {
        welcomeBackDialog.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        welcomeBackDialog.dialogObserver = appComponent.dialogObserverProvider.get();
    }

    @Override
    public final void injectDebugTweaksFragment(DebugTweaksFragment debugTweaksFragment) {
        // The debug screen takes the widest set of managers and no dialogObserver; it reads nine
        // providers, six of which no other method here uses.
        debugTweaksFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        debugTweaksFragment.debugDataStore = appComponent.debugSettingsProvider.get();
        debugTweaksFragment.billingManager = appComponent.mediaProvider.get();
        debugTweaksFragment.gandalfManager = appComponent.gandalfManagerProvider.get();
        debugTweaksFragment.boostersManager = appComponent.sessionStoreProvider.get();
        debugTweaksFragment.showNotificationManager = appComponent.chestProvider.get();
        debugTweaksFragment.dailyGiftManager = appComponent.sessionTimerProvider.get();
        debugTweaksFragment.dialogManager = appComponent.dialogManagerProvider.get();
        debugTweaksFragment.consentController = appComponent.adsConsentProvider.get();
    }

    @Override
    public final void injectLevelsFragment(LevelsFragment levelsFragment) {
        // The plain screen fragments from here on take only the sound dependency, except the
        // seasons fragment, which also gets config, and the game fragment.
        levelsFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
    }

    @Override
    public final void injectCompanyPromoFragment(CompanyPromoFragment companyPromoFragment) {
        companyPromoFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
    }

    @Override
    public final void injectSeasonsFragment(SeasonsFragment seasonsFragment) {
        seasonsFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        // appProvider is read by no other method in this class.
        seasonsFragment.config = appComponent.appProvider.get();
    }

    @Override
    public final void injectPermissionFragment(PermissionFragment permissionFragment) {
        // The permission, splash, locked level, themes and tutorial fragments each take a single
        // field.
        permissionFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
    }

    @Override
    public final void injectSplashFragment(SplashFragment splashFragment) {
        splashFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
    }

    @Override
    public final void injectLockedLevelFragment(LockedLevelFragment lockedLevelFragment) {
        lockedLevelFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
    }

    @Override
    public final void injectThemesFragment(ThemesFragment themesFragment) {
        themesFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
    }

    @Override
    public final void injectTutorialFragment(TutorialFragment tutorialFragment) {
        tutorialFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
    }

    @Override
    public final void injectGameFragment(GameFragment gameFragment) {
        // Mixes provider lookups with objects made on the spot: the animation controller, the
        // renderer and the hint highlighter are new per injection, so each game fragment owns its
        // own copies, while the provider-backed fields depend on provider scope.
        gameFragment.soundEffectPlayer = appComponent.promoSchedulerProvider.get();
        // bannerManager and interVideoManager come from providers that no other method here reads.
        gameFragment.bannerManager = appComponent.bannerManagerProvider.get();
        gameFragment.qteViewManager = new QteAnimationController();
        gameFragment.interVideoManager = appComponent.interVideoProvider.get();
        gameFragment.analytics = appComponent.notificationManagerProvider.get();
        // The renderer is built from the Application pulled out of appComponent.appModule through
        // the context module's static provide method, the same way the game view injector builds
        // its renderer.
        gameFragment.tileIconFactory = new SvgBitmapRenderer(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule));
        gameFragment.tipsHelper = new HintHighlighter();
        // If any get() throws, the exception propagates and every field after it, down to this
        // one, stays unset.
        gameFragment.dialogManager = appComponent.dialogManagerProvider.get();
    }
}

/*
 * Builds each screen and dialog view model for one SavedStateHandle, constructing it only when
 * asked. getHiltViewModelMap maps class names to SwitchingProvider fields. Each field's id picks a
 * branch in SwitchingProvider.get. That branch takes its inputs from the AppComponent providers
 * and builds any helper objects inline. createDialogDependencies, createGameConfig and
 * createFreezeTutorHelper build objects that several branches need, and each call builds new ones.
 * The only state the factory shares across the view models it creates is savedStateHandle and the
 * cached pause dialog helper.
 */
package app.di2

import androidx.lifecycle.SavedStateHandle

import com.jalralix.twins.activity.MainActivityViewModel
import com.jalralix.twins.ads.rewards.loading.RvLoadingViewModel
import com.jalralix.twins.ads.rewards.multiply.MultiplyRewardViewModel
import com.jalralix.twins.ads.rewards.simple.SimpleRewardViewModel
import com.jalralix.twins.chest.bonus.vm.LevelChestBoxViewModel
import com.jalralix.twins.company_promo.CompanyPromoViewModel
import com.jalralix.twins.ixrerio.vm.DailyGiftDialogViewModel
import com.jalralix.twins.debug.DebugTweaksViewModel
import com.jalralix.twins.dialogs.StubDialogViewModel
import com.jalralix.twins.fortune_wheel.dialog.FortuneWheelViewModel
import com.jalralix.twins.fullscreen_bonus.vm.FullscreenBonusViewModel
import com.jalralix.twins.game.vm.GameViewModel
import com.jalralix.twins.inapps.simple.SimpleInAppViewModel
import com.jalralix.twins.inapps.success.BonusSuccessViewModel
import com.jalralix.twins.inapps.triple.TripleInAppViewModel
import com.jalralix.twins.loose.GameLooseViewModel
import com.jalralix.twins.pause.GamePauseViewModel
import com.jalralix.twins.permission.PermissionFragmentViewModel
import com.jalralix.twins.seasons.SeasonsViewModel
import com.jalralix.twins.seasons.levels.LevelsViewModel
import com.jalralix.twins.seasons.levels.locked.LockedLevelViewModel
import com.jalralix.twins.seasons.themes.ThemesViewModel
import com.jalralix.twins.settings.SettingsViewModel
import com.jalralix.twins.splash.SplashHintManager
import com.jalralix.twins.splash.SplashViewModel
import com.jalralix.twins.tutorial.PreGameTutorialManager
import com.jalralix.twins.tutorial.TutorialViewModel
import com.jalralix.twins.tutorial.dialog.block.BlockTutorDialogViewModel
import bomb.BombTimeManager
import com.jalralix.twins.tutorial.dialog.bomb.BombTutorDialogViewModel
import com.jalralix.twins.tutorial.dialog.bomb.TutorialBombTimeManager
import com.jalralix.twins.tutorial.dialog.freeze.FreezeTutorDialogViewModel
import com.jalralix.twins.tutorial.dialog.freeze.TutorialTimeManager
import com.jalralix.twins.tutorial.dialog.hammer.HammerTutorDialogViewModel
import com.jalralix.twins.tutorial.dialog.hint.HintTutorDialogViewModel
import com.jalralix.twins.tutorial.dialog.random_shuffle.RandomShuffleTutorDialogViewModel
import com.jalralix.twins.tutorial.dialog.reverse.ReverseTutorDialogViewModel
import com.jalralix.twins.tutorial.dialog.shuffle.ShuffleTutorDialogViewModel
import com.jalralix.twins.tutorial.dialog.spin.SpinTutorDialogViewModel
import com.jalralix.twins.tutorial.dialog.theme.ThemeTutorDialogViewModel
import com.jalralix.twins.tutorial.dialog.ticker.TickerTutorDialogViewModel
import com.jalralix.twins.utils.FlowFactoryKt
import com.jalralix.twins.welcomeback.WelcomeBackViewModel
import com.jalralix.twins.win.GameWinViewModel
import com.jalralix.twins.win.new_season.NewSeasonDialogViewModel
import com.jalralix.twins.win.new_theme.NewThemeDialogViewModel

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.internal.DoubleCheck
import timers.LevelTimeManager
import chest.BoosterDice
import tools.GameToolsController
import game.event.EventDispatcher
import app.game.handler.BonusHandler
import app.game.handler.FinishHandler
import app.game.handler.ItemGroupHandler
import app.game.handler.MatchHandler
import app.game.handler.MoveHandler
import app.game.handler.PathUpdateHandler
import app.game.handler.ReadyHandler
import app.game.handler.RestartHandler
import app.game.handler.SlideHandler
import app.game.handler.StartHandler
import app.game.handler.ThemeHandler
import app.game.handler.TimerOverHandler
import app.game.handler.WinConditionHandler
import app.dalrovel.AutoHintManager
import app.dalrovel.DailyGiftHelper
import app.dalrovel.HintController
import app.dalrovel.LaunchTracker
import app.dalrovel.PauseDialogHelper
import app.dalrovel.TipsController
import app.dalrovel.VibrationController
import app.level.LevelLoader
import levelgen.LevelMapGenerator
import app.levels2.LevelSchemeDebugger
import app.game.qte.QteManager
import startup.Bootstrap
import app.stats.LevelStatsRepository
import tiles.path.TilePathFinder

import androidx.lifecycle.ViewModel
import dagger.internal.LazyClassKeyMap
import dagger.internal.MapBuilder
import javax.inject.Provider

/**
 * Holds one AppComponent and one SavedStateHandle. Every provider field below keeps a reference
 * back to this factory, so a branch can reach savedStateHandle, pauseDialogHelperProvider and the
 * helper methods while it runs. Constructing the factory calls no get, so nothing is built until a
 * provider is asked for its value.
 */
class ViewModelFactory(
    val component: AppComponent,
    singletonComponent: SingletonComponent,
    val savedStateHandle: SavedStateHandle,
) : HiltViewModelFactoryBase() {
    /**
     * Each field is a provider whose id selects its branch in SwitchingProvider.get, and the id,
     * not the field name, decides which class is built. For example, blockTutorProvider carries 0,
     * and the id 0 branch builds a BlockTutorDialogViewModel. These providers cache nothing, so
     * every get call constructs a new view model.
     */
    val blockTutorProvider = SwitchingProvider<Any>(component, this, 0)
    val bombTutorProvider = SwitchingProvider<Any>(component, this, 1)
    val bonusSuccessProvider = SwitchingProvider<Any>(component, this, 2)
    val companyPromoProvider = SwitchingProvider<Any>(component, this, 3)
    val dailyGiftProvider = SwitchingProvider<Any>(component, this, 4)
    val debugTweaksProvider = SwitchingProvider<Any>(component, this, 5)
    val fortuneWheelProvider = SwitchingProvider<Any>(component, this, 6)
    val freezeTutorProvider = SwitchingProvider<Any>(component, this, 7)
    val fullscreenBonusProvider = SwitchingProvider<Any>(component, this, 8)
    val gameLooseProvider = SwitchingProvider<Any>(component, this, 9)
    /**
     * gamePauseProvider carries 10. The pause helper's provider, declared next, carries 12, and
     * gameProvider carries 11. get relies only on each id being unique, not on the order in which
     * the fields are declared.
     */
    val gamePauseProvider = SwitchingProvider<Any>(component, this, 10)

    // one instance shared by every view model built through this factory
    val pauseDialogHelperProvider: Provider<PauseDialogHelper> =
        DoubleCheck.provider(SwitchingProvider<PauseDialogHelper>(component, this, 12))
    /**
     * When get runs for id 11, it reads factory.pauseDialogHelperProvider. The first GameViewModel
     * built therefore runs the id 12 branch through that DoubleCheck wrapper, and every later
     * GameViewModel from this factory receives the cached helper.
     */
    val gameProvider = SwitchingProvider<Any>(component, this, 11)
    val gameWinProvider = SwitchingProvider<Any>(component, this, 13)
    val hammerTutorProvider = SwitchingProvider<Any>(component, this, 14)
    val hintTutorProvider = SwitchingProvider<Any>(component, this, 15)
    val levelChestBoxProvider = SwitchingProvider<Any>(component, this, 16)
    val levelsProvider = SwitchingProvider<Any>(component, this, 17)
    val lockedLevelProvider = SwitchingProvider<Any>(component, this, 18)
    /**
     * mainActivityProvider carries 19, the only branch that takes two of its inputs from Bootstrap
     * fields instead of from component providers.
     */
    val mainActivityProvider = SwitchingProvider<Any>(component, this, 19)
    val multiplyRewardProvider = SwitchingProvider<Any>(component, this, 20)
    val newSeasonDialogProvider = SwitchingProvider<Any>(component, this, 21)
    val newThemeDialogProvider = SwitchingProvider<Any>(component, this, 22)
    val permissionFragmentProvider = SwitchingProvider<Any>(component, this, 23)
    val randomShuffleTutorProvider = SwitchingProvider<Any>(component, this, 24)
    val reverseTutorProvider = SwitchingProvider<Any>(component, this, 25)
    val rvLoadingProvider = SwitchingProvider<Any>(component, this, 26)
    val seasonsProvider = SwitchingProvider<Any>(component, this, 27)
    val settingsProvider = SwitchingProvider<Any>(component, this, 28)
    val shuffleTutorProvider = SwitchingProvider<Any>(component, this, 29)
    val simpleInAppProvider = SwitchingProvider<Any>(component, this, 30)
    val simpleRewardProvider = SwitchingProvider<Any>(component, this, 31)
    val spinTutorProvider = SwitchingProvider<Any>(component, this, 32)
    val splashProvider = SwitchingProvider<Any>(component, this, 33)
    val stubDialogProvider = SwitchingProvider<Any>(component, this, 34)
    val themeTutorProvider = SwitchingProvider<Any>(component, this, 35)
    val themesProvider = SwitchingProvider<Any>(component, this, 36)
    val tickerTutorProvider = SwitchingProvider<Any>(component, this, 37)
    val tripleInAppProvider = SwitchingProvider<Any>(component, this, 38)
    /**
     * tutorialProvider carries 39, whose branch gives its PreGameTutorialManager an
     * EventDispatcher of its own, separate from the one any dialog or game view model holds.
     */
    val tutorialProvider = SwitchingProvider<Any>(component, this, 39)
    /**
     * welcomeBackProvider carries 40, the highest id in use. get throws AssertionError for any id
     * outside 0 to 40.
     */
    val welcomeBackProvider = SwitchingProvider<Any>(component, this, 40)

    // keys are the fully qualified view model class names
    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> {
        // The 40 on the next line matches the number of view models registered below. Ids 0 to 40
        // give 41 providers, and id 12 builds the pause dialog helper rather than a view model,
        // which leaves 40. Keep the number in step with the entries when a view model is added or
        // removed.
        val builder = MapBuilder.newMapBuilder<String, Provider<ViewModel>>(40)
        // Each put pairs a class name with the field whose id builds that class. The string must
        // equal the class's fully qualified name exactly, because a lookup by Class is matched
        // through that name, and a typo raises no error here; it only leaves that view model
        // unreachable. The cast to Provider<ViewModel> is unchecked because of erasure. A provider
        // whose branch returned another type would fail only where the result is used as a
        // ViewModel.
        builder.put("com.jalralix.twins.tutorial.dialog.block.BlockTutorDialogViewModel", blockTutorProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.tutorial.dialog.bomb.BombTutorDialogViewModel", bombTutorProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.inapps.success.BonusSuccessViewModel", bonusSuccessProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.company_promo.CompanyPromoViewModel", companyPromoProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.ixrerio.vm.DailyGiftDialogViewModel", dailyGiftProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.debug.DebugTweaksViewModel", debugTweaksProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.fortune_wheel.dialog.FortuneWheelViewModel", fortuneWheelProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.tutorial.dialog.freeze.FreezeTutorDialogViewModel", freezeTutorProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.fullscreen_bonus.vm.FullscreenBonusViewModel", fullscreenBonusProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.loose.GameLooseViewModel", gameLooseProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.pause.GamePauseViewModel", gamePauseProvider as Provider<ViewModel>)
        // GameViewModel maps to gameProvider (id 11). That branch does the most work: fifteen
        // objects are created for it, either inline or through createDialogDependencies and
        // createGameConfig.
        builder.put("com.jalralix.twins.game.vm.GameViewModel", gameProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.win.GameWinViewModel", gameWinProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.tutorial.dialog.hammer.HammerTutorDialogViewModel", hammerTutorProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.tutorial.dialog.hint.HintTutorDialogViewModel", hintTutorProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.chest.bonus.vm.LevelChestBoxViewModel", levelChestBoxProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.seasons.levels.LevelsViewModel", levelsProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.seasons.levels.locked.LockedLevelViewModel", lockedLevelProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.activity.MainActivityViewModel", mainActivityProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.ads.rewards.multiply.MultiplyRewardViewModel", multiplyRewardProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.win.new_season.NewSeasonDialogViewModel", newSeasonDialogProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.win.new_theme.NewThemeDialogViewModel", newThemeDialogProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.permission.PermissionFragmentViewModel", permissionFragmentProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.tutorial.dialog.random_shuffle.RandomShuffleTutorDialogViewModel", randomShuffleTutorProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.tutorial.dialog.reverse.ReverseTutorDialogViewModel", reverseTutorProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.ads.rewards.loading.RvLoadingViewModel", rvLoadingProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.seasons.SeasonsViewModel", seasonsProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.settings.SettingsViewModel", settingsProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.tutorial.dialog.shuffle.ShuffleTutorDialogViewModel", shuffleTutorProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.inapps.simple.SimpleInAppViewModel", simpleInAppProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.ads.rewards.simple.SimpleRewardViewModel", simpleRewardProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.tutorial.dialog.spin.SpinTutorDialogViewModel", spinTutorProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.splash.SplashViewModel", splashProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.dialogs.StubDialogViewModel", stubDialogProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.tutorial.dialog.theme.ThemeTutorDialogViewModel", themeTutorProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.seasons.themes.ThemesViewModel", themesProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.tutorial.dialog.ticker.TickerTutorDialogViewModel", tickerTutorProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.inapps.triple.TripleInAppViewModel", tripleInAppProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.tutorial.TutorialViewModel", tutorialProvider as Provider<ViewModel>)
        builder.put("com.jalralix.twins.welcomeback.WelcomeBackViewModel", welcomeBackProvider as Provider<ViewModel>)
        // LazyClassKeyMap.of wraps the name-keyed map so that callers can look up by Class, with
        // each Class matched through its name. Every call builds a new map, but the providers
        // inside it are the same field instances each time.
        return LazyClassKeyMap.of(builder.build())
    }

    /**
     * The empty map means no view model here goes through an assisted factory. Everything this
     * factory can supply comes from getHiltViewModelMap.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> {
        return emptyMap()
    }

    /**
     * Returns a new EventDispatcher on each call, built from the app provider's value and thirteen
     * handlers created here. MatchHandler, SlideHandler, PathUpdateHandler and MoveHandler each
     * get their own TilePathFinder, so no path finder is shared between handlers or between
     * dispatchers. Ids 0, 1, 7, 11, 14, 15, 24, 25, 29, 32, 35, 37 and 39 call it, and each of
     * those objects receives a separate dispatcher. The ThemeHandler and WinConditionHandler
     * inputs come from debugProvider and debugSettingsProvider at call time.
     */
    fun createDialogDependencies(): EventDispatcher {
        return EventDispatcher(
            component.appProvider.get(),
            StartHandler(),
            MatchHandler(TilePathFinder()),
            SlideHandler(TilePathFinder()),
            PathUpdateHandler(TilePathFinder()),
            MoveHandler(TilePathFinder()),
            ReadyHandler(),
            FinishHandler(),
            RestartHandler(),
            ThemeHandler(component.debugProvider.get()),
            ItemGroupHandler(),
            BonusHandler(),
            TimerOverHandler(),
            WinConditionHandler(component.debugSettingsProvider.get())
        )
    }

    /**
     * These builders take the factory as an argument and use only its component, so
     * SwitchingProvider.get can call them through the factory reference it holds.
     */
    companion object {
        /**
         * createGameConfig builds a new GameToolsController on each call from the session store
         * value, a new FlowFactoryKt and the foreground value. Ids 6, 9 and 11 call it, so the
         * fortune wheel, the lose screen and the game view model each hold a controller of their
         * own.
         */
        @JvmStatic
        fun createGameConfig(factory: ViewModelFactory): GameToolsController {
            val component = factory.component
            val boostersManager = component.sessionStoreProvider.get()
            // resolved but not passed on to the controller
            component.gandalfManagerProvider.get()
            // A new FlowFactoryKt is made for every controller, so no two controllers built here
            // share one.
            val flowFactory = FlowFactoryKt()
            val userPropertiesManager = component.foregroundProvider.get()
            return GameToolsController(boostersManager, flowFactory, userPropertiesManager)
        }

        /**
         * createFreezeTutorHelper builds a new TutorialTimeManager from the analytics, session
         * tracker and dialog observer providers. The freeze tutorial (id 7) and the ticker
         * tutorial (id 37) both call it, and each receives its own instance. The bomb tutorial (id
         * 1) uses a TutorialBombTimeManager instead, built inline from the dialog observer alone.
         */
        @JvmStatic
        fun createFreezeTutorHelper(factory: ViewModelFactory): TutorialTimeManager {
            val component = factory.component
            val generalDataStore = component.analyticsProvider.get()
            val remoteConfig = component.sessionTrackerProvider.get()
            val dialogObserver = component.dialogObserverProvider.get()
            return TutorialTimeManager(generalDataStore, remoteConfig, dialogObserver)
        }
    }

    /**
     * Implements Provider by switching on an id fixed at construction, instead of using one class
     * per view model. A given instance therefore always builds the same class. It keeps no result,
     * so repeated get calls create new objects unless the provider is wrapped in DoubleCheck, as
     * id 12 is.
     */
    class SwitchingProvider<T>(
        val component: AppComponent,
        val factory: ViewModelFactory,
        val id: Int,
    ) : Provider<T> {
        /**
         * Each branch fetches its inputs, builds any helpers inline and returns the new object
         * cast to T. The cast is unchecked under erasure, so it cannot fail here; a mismatch
         * between an id and the type a caller expects would throw ClassCastException at the
         * caller. Component values are fetched when get runs, not when the provider is created.
         */
        override fun get(): T {
            when (id) {
                // Ids 0, 14, 15, 24, 25, 29 and 32 share this exact shape and order: the saved
                // state handle, the dialog background, a new EventDispatcher, the in-game tutorial
                // and the dialog manager. Ids 1, 7, 35 and 37 take the same five inputs and add
                // one more.
                0 -> {
                    val handle = factory.savedStateHandle
                    val backgroundManager = component.dialogBackgroundProvider.get()
                    // createDialogDependencies runs on every get, so this dialog's dispatcher is
                    // never the one a GameViewModel holds.
                    val eventDispatcher = factory.createDialogDependencies()
                    val tutorialManager = component.inGameTutorialProvider.get()
                    val dialogManager = component.dialogManagerProvider.get()

                    return BlockTutorDialogViewModel(handle, backgroundManager, eventDispatcher, tutorialManager, dialogManager) as T
                }
                // The bomb tutorial takes the five inputs of id 0 plus a TutorialBombTimeManager,
                // built for this view model only.
                1 -> {
                    val handle = factory.savedStateHandle
                    val backgroundManager = component.dialogBackgroundProvider.get()
                    val eventDispatcher = factory.createDialogDependencies()
                    val tutorialManager = component.inGameTutorialProvider.get()
                    val dialogManager = component.dialogManagerProvider.get()
                    // factory.component and component are the same AppComponent, because the
                    // factory passes its own component to every SwitchingProvider. Either path
                    // reaches the same providers.
                    val tutorialTimeManager = TutorialBombTimeManager(factory.component.dialogObserverProvider.get())

                    return BombTutorDialogViewModel(handle, backgroundManager, eventDispatcher, tutorialManager, dialogManager, tutorialTimeManager) as T
                }
                2 -> {
                    val handle = factory.savedStateHandle
                    val backgroundManager = component.dialogBackgroundProvider.get()
                    val purchaseController = component.purchaseFlowProvider.get()

                    return BonusSuccessViewModel(handle, backgroundManager, purchaseController) as T
                }
                // The view models built by ids 3, 5, 9, 18, 19, 23, 26, 27, 28, 33, 34 and 39
                // receive no SavedStateHandle from this factory. Every other view model branch
                // passes the factory's single handle.
                3 -> {
                    val navigationManager = component.navigationProvider.get()
                    val generalDataStore = component.analyticsProvider.get()

                    return CompanyPromoViewModel(navigationManager, generalDataStore) as T
                }
                // The daily gift dialog takes six inputs, all fetched from component providers at
                // call time. Its fifth argument is promoSchedulerProvider's value, the same
                // provider that ids 11, 16 and 39 draw from.
                4 -> {
                    val handle = factory.savedStateHandle
                    val purchaseFlowController = component.purchaseFlowProvider.get()
                    val gandalfManager = component.gandalfManagerProvider.get()
                    val rewardedVideoManager = component.rewardedVideoProvider.get()
                    val soundEffectPlayer = component.promoSchedulerProvider.get()
                    val dialogBackgroundManager = component.dialogBackgroundProvider.get()

                    return DailyGiftDialogViewModel(handle, purchaseFlowController, gandalfManager, rewardedVideoManager, soundEffectPlayer, dialogBackgroundManager) as T
                }
                5 -> {
                    val levelRepository = component.levelStatsProvider.get()

                    return DebugTweaksViewModel(levelRepository) as T
                }
                // The fortune wheel receives a new GameToolsController and, separately,
                // sessionStoreProvider's value. The controller made its own sessionStoreProvider
                // call, so the two refer to one object only if that provider returns the same one
                // on every call.
                6 -> {
                    val purchaseFlowController = component.purchaseFlowProvider.get()
                    val gameToolsController = ViewModelFactory.createGameConfig(factory)
                    val gandalfManager = component.gandalfManagerProvider.get()
                    val boostersManager = component.sessionStoreProvider.get()
                    val dialogManager = component.dialogManagerProvider.get()
                    val appStateManager = component.appStateManagerProvider.get()
                    val handle = factory.savedStateHandle
                    val dialogBackgroundManager = component.dialogBackgroundProvider.get()

                    return FortuneWheelViewModel(purchaseFlowController, gameToolsController, gandalfManager, boostersManager, dialogManager, appStateManager, handle, dialogBackgroundManager) as T
                }
                // The freeze tutorial takes the five inputs of id 0, then a new
                // TutorialTimeManager from createFreezeTutorHelper.
                7 -> {
                    val handle = factory.savedStateHandle
                    val backgroundManager = component.dialogBackgroundProvider.get()
                    val eventDispatcher = factory.createDialogDependencies()
                    val tutorialManager = component.inGameTutorialProvider.get()
                    val dialogManager = component.dialogManagerProvider.get()
                    val tutorialTimeManager = ViewModelFactory.createFreezeTutorHelper(factory)

                    return FreezeTutorDialogViewModel(handle, backgroundManager, eventDispatcher, tutorialManager, dialogManager, tutorialTimeManager) as T
                }
                // The fullscreen bonus view model takes the handle and four provider values and
                // builds nothing inline.
                8 -> {
                    val handle = factory.savedStateHandle
                    val dialogBackgroundManager = component.dialogBackgroundProvider.get()
                    val purchaseFlowController = component.purchaseFlowProvider.get()
                    val rewardedVideoManager = component.rewardedVideoProvider.get()
                    val appStateManager = component.appStateManagerProvider.get()

                    return FullscreenBonusViewModel(handle, dialogBackgroundManager, purchaseFlowController, rewardedVideoManager, appStateManager) as T
                }
                // The lose screen gets a GameToolsController separate from the one the game view
                // model holds, because createGameConfig builds a new controller on each call. Only
                // the component values inside the two controllers can be common to both.
                9 -> {
                    val gameToolsController = ViewModelFactory.createGameConfig(factory)
                    val appStateManager = component.appStateManagerProvider.get()
                    val rewardedVideoManager = component.rewardedVideoProvider.get()
                    val gandalfManager = component.gandalfManagerProvider.get()
                    val dialogBackgroundManager = component.dialogBackgroundProvider.get()

                    return GameLooseViewModel(gameToolsController, appStateManager, rewardedVideoManager, gandalfManager, dialogBackgroundManager) as T
                }
                // The pause view model does not receive the cached PauseDialogHelper. In this
                // file, only the id 11 branch reads pauseDialogHelperProvider.
                10 -> {
                    val handle = factory.savedStateHandle
                    val gandalfManager = component.gandalfManagerProvider.get()
                    val storeManager = component.purchaseManagerProvider.get()
                    val productLoader = component.mediaProvider.get()
                    val appStateManager = component.appStateManagerProvider.get()
                    val dialogBackgroundManager = component.dialogBackgroundProvider.get()

                    return GamePauseViewModel(handle, gandalfManager, storeManager, productLoader, appStateManager, dialogBackgroundManager) as T
                }
                // The game view model is built from 36 values passed by position. The order in the
                // call at the end of this branch, not the order of the locals, decides which
                // parameter gets each value, so a new input must go in at its matching position in
                // that call.
                11 -> {
                    val handle = factory.savedStateHandle
                    // routerProvider also supplies ids 17, 18, 27 and 36, which are the levels,
                    // locked level, seasons and themes view models.
                    val router = component.routerProvider.get()
                    val eventDispatcher = factory.createDialogDependencies()
                    val gameToolsController = ViewModelFactory.createGameConfig(factory)
                    val gameCenter = factory.pauseDialogHelperProvider.get()
                    val levelRepository = component.levelStatsProvider.get()
                    // This branch wraps levelStatsDaoProvider's value in a new
                    // LevelStatsRepository. The win view model (id 13) builds a second one the
                    // same way, so the two are separate repository objects over whatever that
                    // provider returns.
                    val levelStatsRepository = LevelStatsRepository(factory.component.levelStatsDaoProvider.get())
                    val tutorialSoundPlayer = component.promoSchedulerProvider.get()
                    // LaunchTracker and LevelMapGenerator take no arguments and are new for each
                    // game view model.
                    val launchTracker = LaunchTracker()
                    // LevelLoader receives the Application held by component.appModule through a
                    // static call on the Hilt application context module, not through a component
                    // provider.
                    val levelLoader = LevelLoader(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule))
                    val levelSource = LevelMapGenerator()
                    // LevelTimeManager and BombTimeManager are built here per game view model, like every
                    // other object constructed inline in this branch. Only values taken from
                    // component providers can be shared with other view models.
                    val bombSettings = LevelTimeManager(factory.component.analyticsProvider.get(), factory.component.sessionTrackerProvider.get(), factory.component.dialogObserverProvider.get())
                    // This timer is BombTimeManager, built from the dialog observer only. It is a
                    // different class from the TutorialBombTimeManager built for the bomb tutorial
                    // in id 1.
                    val bombTimer = BombTimeManager(factory.component.dialogObserverProvider.get())
                    val tileThemeManager = component.debugProvider.get()
                    val gameTouchObserver = component.notificationSchedulerProvider.get()
                    // HintController and VibrationController are built the same way in id 39, so
                    // the tutorial and game view models each own separate instances of both.
                    val hintController = HintController(factory.component.sessionTrackerProvider.get(), factory.component.promoSchedulerProvider.get())
                    val vibrationController = VibrationController(factory.component.dialogProvider.get())
                    val bannerManager = component.bannerManagerProvider.get()
                    val levelSchemeDebugger = LevelSchemeDebugger(factory.component.debugSettingsProvider.get(), factory.component.appProvider.get())
                    val appStateManager = component.appStateManagerProvider.get()
                    // sessionTrackerProvider is called four times in this branch: for
                    // HintController, AutoHintManager, TipsController and remoteConfig.
                    // dialogObserverProvider and gandalfManagerProvider are also called
                    // repeatedly. These objects receive one shared instance only if the provider
                    // returns the same object on every call.
                    val autoHintManager = AutoHintManager(factory.component.timeProvider.get(),
                    factory.component.dialogObserverProvider.get(),
                    factory.component.sessionTrackerProvider.get())
                    val tipsController = TipsController(factory.component.analyticsProvider.get(), factory.component.sessionTrackerProvider.get())
                    val remoteConfig = component.sessionTrackerProvider.get()
                    val dailyGiftManager = component.sessionTimerProvider.get()
                    // DailyGiftHelper is built from five provider values. One of them comes from
                    // sessionTimerProvider, which also supplies dailyGiftManager just above.
                    val dailyGiftHelper = DailyGiftHelper(factory.component.sessionTimerProvider.get(),
                    factory.component.rewardedVideoProvider.get(),
                    factory.component.gandalfManagerProvider.get(),
                    factory.component.purchaseFlowProvider.get(),
                    factory.component.dialogManagerProvider.get())
                    val gameDifficultyManager = component.dailyRewardProvider.get()
                    val userPropertiesManager = component.foregroundProvider.get()
                    val qteManager = QteManager(factory.component.configProvider.get(), factory.component.billingProvider.get(), factory.component.gandalfManagerProvider.get(), factory.component.dialogObserverProvider.get(), factory.component.debugSettingsProvider.get(), factory.component.appStateManagerProvider.get(), factory.component.rewardedVideoProvider.get())
                    val gandalfManager = component.gandalfManagerProvider.get()
                    val seasonsManager = component.seasonManagerProvider.get()
                    val levelChestManager = component.levelChestProvider.get()
                    val dialogManager = component.dialogManagerProvider.get()
                    val tutorialManager = component.inGameTutorialProvider.get()
                    val levelCompleteManager = component.seasonRewardProvider.get()
                    val levelTracker = component.tutorialRewardProvider.get()
                    // billingProvider supplies this last constructor argument and is also passed
                    // to QteManager above. The splash branch (id 33) also passes its value.
                    val gandalfHolder = component.billingProvider.get()

                    return GameViewModel(handle, router, eventDispatcher, gameToolsController, gameCenter, levelRepository, levelStatsRepository, tutorialSoundPlayer, launchTracker, levelLoader, levelSource, bombSettings, bombTimer, tileThemeManager, gameTouchObserver, hintController, vibrationController, bannerManager, levelSchemeDebugger, appStateManager, autoHintManager, tipsController, remoteConfig, dailyGiftManager, dailyGiftHelper, gameDifficultyManager, userPropertiesManager, qteManager, gandalfManager, seasonsManager, levelChestManager, dialogManager, tutorialManager, levelCompleteManager, levelTracker, gandalfHolder) as T
                }
                // This is the only branch that builds something other than a view model. It is
                // reached only through pauseDialogHelperProvider and never through the map, so it
                // runs at most once per factory.
                12 -> {
                    val timeManager = component.timeProvider.get()
                    val dialogObserver = component.dialogObserverProvider.get()

                    return PauseDialogHelper(timeManager, dialogObserver) as T
                }
                // The win view model gets its own LevelStatsRepository, built exactly as in id 11,
                // alongside levelStatsProvider's value.
                13 -> {
                    val handle = factory.savedStateHandle
                    val levelStatsRepository = LevelStatsRepository(factory.component.levelStatsDaoProvider.get())
                    val levelRepository = component.levelStatsProvider.get()
                    val dialogManager = component.dialogManagerProvider.get()
                    val gandalfManager = component.gandalfManagerProvider.get()
                    val storeManager = component.purchaseManagerProvider.get()
                    val productLoader = component.mediaProvider.get()
                    val appStateManager = component.appStateManagerProvider.get()
                    // BoosterDice is created new for each win view model.
                    val chestHelper = BoosterDice()
                    val purchaseFlowController = component.purchaseFlowProvider.get()
                    val levelChestManager = component.levelChestProvider.get()
                    val dialogBackgroundManager = component.dialogBackgroundProvider.get()

                    return GameWinViewModel(handle, levelStatsRepository, levelRepository, dialogManager, gandalfManager, storeManager, productLoader, appStateManager, chestHelper, purchaseFlowController, levelChestManager, dialogBackgroundManager) as T
                }
                // The hammer tutorial has the same inputs as id 0.
                14 -> {
                    val handle = factory.savedStateHandle
                    val backgroundManager = component.dialogBackgroundProvider.get()
                    val eventDispatcher = factory.createDialogDependencies()
                    val tutorialManager = component.inGameTutorialProvider.get()
                    val dialogManager = component.dialogManagerProvider.get()

                    return HammerTutorDialogViewModel(handle, backgroundManager, eventDispatcher, tutorialManager, dialogManager) as T
                }
                // The hint tutorial has the same inputs as id 0.
                15 -> {
                    val handle = factory.savedStateHandle
                    val backgroundManager = component.dialogBackgroundProvider.get()
                    val eventDispatcher = factory.createDialogDependencies()
                    val tutorialManager = component.inGameTutorialProvider.get()
                    val dialogManager = component.dialogManagerProvider.get()

                    return HintTutorDialogViewModel(handle, backgroundManager, eventDispatcher, tutorialManager, dialogManager) as T
                }
                // The level chest box takes notificationManagerProvider's value as its last
                // argument, as the main activity (id 19) and tutorial (id 39) view models also do.
                16 -> {
                    val handle = factory.savedStateHandle
                    val purchaseFlowController = component.purchaseFlowProvider.get()
                    val gandalfManager = component.gandalfManagerProvider.get()
                    val rewardedVideoManager = component.rewardedVideoProvider.get()
                    val soundEffectPlayer = component.promoSchedulerProvider.get()
                    val dialogBackgroundManager = component.dialogBackgroundProvider.get()
                    val analyticsManager = component.notificationManagerProvider.get()

                    return LevelChestBoxViewModel(handle, purchaseFlowController, gandalfManager, rewardedVideoManager, soundEffectPlayer, dialogBackgroundManager, analyticsManager) as T
                }
                // The levels view model's inputs come straight from component providers, with
                // nothing built inline.
                17 -> {
                    val handle = factory.savedStateHandle
                    val levelRepository = component.levelStatsProvider.get()
                    val screenRouter = component.routerProvider.get()
                    val appStateManager = component.appStateManagerProvider.get()
                    val seasonsManager = component.seasonManagerProvider.get()

                    return LevelsViewModel(handle, levelRepository, screenRouter, appStateManager, seasonsManager) as T
                }
                // The locked level screen needs only the router and takes no handle.
                18 -> {
                    val screenRouter = component.routerProvider.get()

                    return LockedLevelViewModel(screenRouter) as T
                }
                // sessionTracker and foregroundManager are read from Bootstrap's fields when get
                // runs, not from component providers. This view model receives whatever Bootstrap
                // holds at the moment it is created.
                19 -> {
                    val sessionTracker = Bootstrap.sessionTracker
                    val prefsManager = component.prefsProvider.get()
                    val analytics = component.analyticsSenderProvider.get()
                    val generalDataStore = component.analyticsProvider.get()
                    val appStateHolder = component.sdkBridgeProvider.get()
                    val foregroundManager = Bootstrap.foregroundManager
                    val appStateManager = component.appStateManagerProvider.get()
                    val analyticsProvider = component.notificationManagerProvider.get()

                    return MainActivityViewModel(sessionTracker, prefsManager, analytics, generalDataStore, appStateHolder, foregroundManager, appStateManager, analyticsProvider) as T
                }
                // The multiply reward view model takes eight inputs, all from component providers
                // except the factory's handle. sdkBridgeProvider's value is passed last, as it
                // also is in id 19, where it sits fifth.
                20 -> {
                    val handle = factory.savedStateHandle
                    val rewardedVideoManager = component.rewardedVideoProvider.get()
                    val purchaseFlowController = component.purchaseFlowProvider.get()
                    val analytics = component.analyticsSenderProvider.get()
                    val dialogBackgroundManager = component.dialogBackgroundProvider.get()
                    val gandalfHolder = component.gandalfManagerProvider.get()
                    val appStateManager = component.appStateManagerProvider.get()
                    val appStateHolder = component.sdkBridgeProvider.get()

                    return MultiplyRewardViewModel(handle, rewardedVideoManager, purchaseFlowController, analytics, dialogBackgroundManager, gandalfHolder, appStateManager, appStateHolder) as T
                }
                21 -> {
                    val handle = factory.savedStateHandle
                    val appStateManager = component.appStateManagerProvider.get()
                    val backgroundManager = component.dialogBackgroundProvider.get()

                    return NewSeasonDialogViewModel(handle, appStateManager, backgroundManager) as T
                }
                // NewThemeDialogViewModel takes the dialog background before the handle, while
                // NewSeasonDialogViewModel takes the handle first. The two branches fetch the same
                // three values, but in a different order.
                22 -> {
                    val backgroundManager = component.dialogBackgroundProvider.get()
                    val handle = factory.savedStateHandle
                    val appStateManager = component.appStateManagerProvider.get()

                    return NewThemeDialogViewModel(backgroundManager, handle, appStateManager) as T
                }
                // The permission screen is built from the permission and navigation providers
                // alone, without a handle.
                23 -> {
                    val permissionManager = component.permissionProvider.get()
                    val navigationManager = component.navigationProvider.get()

                    return PermissionFragmentViewModel(permissionManager, navigationManager) as T
                }
                24 -> {
                    val handle = factory.savedStateHandle
                    val backgroundManager = component.dialogBackgroundProvider.get()
                    val eventDispatcher = factory.createDialogDependencies()
                    val tutorialManager = component.inGameTutorialProvider.get()
                    val dialogManager = component.dialogManagerProvider.get()

                    return RandomShuffleTutorDialogViewModel(handle, backgroundManager, eventDispatcher, tutorialManager, dialogManager) as T
                }
                25 -> {
                    val handle = factory.savedStateHandle
                    val backgroundManager = component.dialogBackgroundProvider.get()
                    val eventDispatcher = factory.createDialogDependencies()
                    val tutorialManager = component.inGameTutorialProvider.get()
                    val dialogManager = component.dialogManagerProvider.get()

                    return ReverseTutorDialogViewModel(handle, backgroundManager, eventDispatcher, tutorialManager, dialogManager) as T
                }
                // The loading view model takes only the dialog background and rewarded video
                // values.
                26 -> {
                    val backgroundManager = component.dialogBackgroundProvider.get()
                    val rewardedVideoManager = component.rewardedVideoProvider.get()

                    return RvLoadingViewModel(backgroundManager, rewardedVideoManager) as T
                }
                // SeasonsViewModel and ThemesViewModel (id 36) draw on six of the same providers
                // in the same relative order. Seasons also takes navigationProvider's value and no
                // handle, while themes takes the handle first.
                27 -> {
                    val seasonsManager = component.seasonManagerProvider.get()
                    val levelRepository = component.levelStatsProvider.get()
                    val seasonRepository = component.seasonRepoProvider.get()
                    val screenRouter = component.routerProvider.get()
                    val levelCompleteManager = component.seasonRewardProvider.get()
                    val appStateManager = component.appStateManagerProvider.get()
                    val navigationManager = component.navigationProvider.get()

                    return SeasonsViewModel(seasonsManager, levelRepository, seasonRepository, screenRouter, levelCompleteManager, appStateManager, navigationManager) as T
                }
                // Settings reads adsConsentProvider's value, which the splash view model (id 33)
                // also receives.
                28 -> {
                    val generalDataStore = component.analyticsProvider.get()
                    val appConfig = component.appProvider.get()
                    val consentManager = component.adsConsentProvider.get()
                    val backgroundManager = component.dialogBackgroundProvider.get()

                    return SettingsViewModel(generalDataStore, appConfig, consentManager, backgroundManager) as T
                }
                29 -> {
                    val handle = factory.savedStateHandle
                    val backgroundManager = component.dialogBackgroundProvider.get()
                    val eventDispatcher = factory.createDialogDependencies()
                    val tutorialManager = component.inGameTutorialProvider.get()
                    val dialogManager = component.dialogManagerProvider.get()

                    return ShuffleTutorDialogViewModel(handle, backgroundManager, eventDispatcher, tutorialManager, dialogManager) as T
                }
                // SimpleInAppViewModel and TripleInAppViewModel (id 38) take the same four inputs
                // in the same order: the handle, the gandalf manager, the purchase manager and the
                // dialog background.
                30 -> {
                    val handle = factory.savedStateHandle
                    val gandalfManager = component.gandalfManagerProvider.get()
                    val storeManager = component.purchaseManagerProvider.get()
                    val backgroundManager = component.dialogBackgroundProvider.get()

                    return SimpleInAppViewModel(handle, gandalfManager, storeManager, backgroundManager) as T
                }
                // The simple reward view model takes the handle and six provider values and builds
                // nothing inline.
                31 -> {
                    val handle = factory.savedStateHandle
                    val gandalfManager = component.gandalfManagerProvider.get()
                    val appStateManager = component.appStateManagerProvider.get()
                    val rewardedVideoManager = component.rewardedVideoProvider.get()
                    val purchaseFlowController = component.purchaseFlowProvider.get()
                    val analytics = component.analyticsSenderProvider.get()
                    val dialogBackgroundManager = component.dialogBackgroundProvider.get()

                    return SimpleRewardViewModel(handle, gandalfManager, appStateManager, rewardedVideoManager, purchaseFlowController, analytics, dialogBackgroundManager) as T
                }
                // The spin tutorial has the same inputs as id 0.
                32 -> {
                    val handle = factory.savedStateHandle
                    val backgroundManager = component.dialogBackgroundProvider.get()
                    val eventDispatcher = factory.createDialogDependencies()
                    val tutorialManager = component.inGameTutorialProvider.get()
                    val dialogManager = component.dialogManagerProvider.get()

                    return SpinTutorDialogViewModel(handle, backgroundManager, eventDispatcher, tutorialManager, dialogManager) as T
                }
                // SplashHintManager gets the Application from component.appModule by the same
                // static call that LevelLoader uses in id 11, plus the config and analytics
                // values. It is new for each splash view model.
                33 -> {
                    val remoteConfig = component.sessionTrackerProvider.get()
                    val navigationManager = component.navigationProvider.get()
                    val hintManager = SplashHintManager(ApplicationContextModule_ProvideApplicationFactory.provideApplication(factory.component.appModule),
                    factory.component.configProvider.get(), factory.component.analyticsProvider.get())
                    val gandalfHolder = component.billingProvider.get()
                    val consentManager = component.adsConsentProvider.get()

                    return SplashViewModel(remoteConfig, navigationManager, hintManager, gandalfHolder, consentManager) as T
                }
                // The stub dialog needs only the dialog background value.
                34 -> {
                    val backgroundManager = component.dialogBackgroundProvider.get()

                    return StubDialogViewModel(backgroundManager) as T
                }
                // The theme tutorial takes the id 0 shape plus debugProvider's value. The game
                // view model receives that value as tileThemeManager, and createDialogDependencies
                // passes it to ThemeHandler.
                35 -> {
                    val handle = factory.savedStateHandle
                    val backgroundManager = component.dialogBackgroundProvider.get()
                    val eventDispatcher = factory.createDialogDependencies()
                    val tutorialManager = component.inGameTutorialProvider.get()
                    val dialogManager = component.dialogManagerProvider.get()
                    val tileThemeManager = component.debugProvider.get()

                    return ThemeTutorDialogViewModel(handle, backgroundManager, eventDispatcher, tutorialManager, dialogManager, tileThemeManager) as T
                }
                36 -> {
                    val handle = factory.savedStateHandle
                    val seasonsManager = component.seasonManagerProvider.get()
                    val levelRepository = component.levelStatsProvider.get()
                    val seasonRepository = component.seasonRepoProvider.get()
                    val router = component.routerProvider.get()
                    val levelCompleteManager = component.seasonRewardProvider.get()
                    val appStateManager = component.appStateManagerProvider.get()

                    return ThemesViewModel(handle, seasonsManager, levelRepository, seasonRepository, router, levelCompleteManager, appStateManager) as T
                }
                // The ticker tutorial is built like the freeze tutorial (id 7), including a
                // TutorialTimeManager of its own from createFreezeTutorHelper.
                37 -> {
                    val handle = factory.savedStateHandle
                    val backgroundManager = component.dialogBackgroundProvider.get()
                    val eventDispatcher = factory.createDialogDependencies()
                    val tutorialManager = component.inGameTutorialProvider.get()
                    val dialogManager = component.dialogManagerProvider.get()
                    val tutorialTimeManager = ViewModelFactory.createFreezeTutorHelper(factory)

                    return TickerTutorDialogViewModel(handle, backgroundManager, eventDispatcher, tutorialManager, dialogManager, tutorialTimeManager) as T
                }
                38 -> {
                    val handle = factory.savedStateHandle
                    val gandalfManager = component.gandalfManagerProvider.get()
                    val storeManager = component.purchaseManagerProvider.get()
                    val dialogBackgroundManager = component.dialogBackgroundProvider.get()

                    return TripleInAppViewModel(handle, gandalfManager, storeManager, dialogBackgroundManager) as T
                }
                // The tutorial view model's PreGameTutorialManager receives a new EventDispatcher
                // from createDialogDependencies, along with the analytics and app state values.
                39 -> {
                    val tutorialManager = PreGameTutorialManager(factory.component.analyticsProvider.get(),
                    factory.createDialogDependencies(),
                    factory.component.appStateManagerProvider.get())
                    val navigationManager = component.navigationProvider.get()
                    val tutorialSoundPlayer = component.promoSchedulerProvider.get()
                    val hintController = HintController(factory.component.sessionTrackerProvider.get(), factory.component.promoSchedulerProvider.get())
                    val vibrationController = VibrationController(factory.component.dialogProvider.get())
                    val analyticsProvider = component.notificationManagerProvider.get()

                    return TutorialViewModel(tutorialManager, navigationManager, tutorialSoundPlayer, hintController, vibrationController, analyticsProvider) as T
                }
                // The welcome back view model fetches the same six providers as the simple reward
                // branch (id 31). Here the app state value comes before the gandalf manager value,
                // so the two constructors' argument orders differ.
                40 -> {
                    val handle = factory.savedStateHandle
                    val appStateManager = component.appStateManagerProvider.get()
                    val gandalfManager = component.gandalfManagerProvider.get()
                    val rewardedVideoManager = component.rewardedVideoProvider.get()
                    val purchaseFlowController = component.purchaseFlowProvider.get()
                    val analytics = component.analyticsSenderProvider.get()
                    val dialogBackground = component.dialogBackgroundProvider.get()

                    return WelcomeBackViewModel(handle, handle, appStateManager, gandalfManager, rewardedVideoManager, purchaseFlowController, analytics, dialogBackground) as T
                }
                else -> throw AssertionError(id)
            }
        }
    }
}

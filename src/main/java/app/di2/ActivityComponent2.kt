/*
 * Builds the objects one activity needs and sets them on MainActivity. A single provider class
 * creates two objects by integer id: 0 gives the navigator controller and 1 gives the debug
 * shaker. Each is wrapped in DoubleCheck, so it is built lazily and only once per component
 * instance. injectMainActivity combines those two cached objects with app-level providers. The
 * view-model factory joins the class-key map with a builder made from appComponent and
 * activityModule. The view and fragment builders receive this component so their scopes can reach
 * its objects.
 */
package app.di2

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.di.FragmentModule
import com.jalralix.twins.activity.MainActivity
import com.jalralix.twins.debug.DebugTweaksShaker
import com.jalralix.twins.navigation.NavigatorController
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * The activity is held for the component's whole lifetime, and ComponentProvider reads it only
 * when a provider first runs.
 */
class ActivityComponent2(
    val appComponent: AppComponent,
    val activityModule: SingletonComponent,
    val fragmentModule: FragmentModule,
    val activity: Activity,
) : HiltActivityBase() {

    /**
     * Alias for this, handed to the child holders built in viewComponentBuilder and
     * fragmentComponentBuilder.
     */
    val self = this
    /**
     * One Provider class serves several bindings, chosen by providerId. It keeps the whole
     * component rather than the activity so that the activity is read at get() time.
     */
    class ComponentProvider<T>(
        val appComponent: AppComponent,
        val activityComponent: ActivityComponent2,
        val providerId: Int
    ) : Provider<T> {
        /**
         * The unchecked cast means the caller must pair each id with the matching T, such as id 0
         * with Provider<NavigatorController>. A mismatch fails only later, where the value is
         * used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // Any id other than 0 or 1 throws AssertionError carrying that id.
            return when (providerId) {
                0 -> {
                    // This throws ClassCastException if the component was built with an Activity
                    // that is not an AppCompatActivity.
                    val activity = activityComponent.activity as AppCompatActivity
                    // navigator holder kept by the router of the cicerone
                    val navigatorHolder = appComponent.routerHolderProvider.get().router.navigatorHolder
                    // This throws if the router yields a null holder, so NavigatorController is
                    // never built with null.
                    Preconditions.checkNotNullFromProvides(navigatorHolder)
                    // Gets the same navigatorHolder instance that was checked just above.
                    NavigatorController(
                        activity,
                        navigatorHolder
                    ) as T
                }
                // Here the shaker is built from the application, the activity and two app-level
                // objects, each taken from the app component's providers at this moment.
                1 -> DebugTweaksShaker(
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule),
                    activityComponent.activity as AppCompatActivity,
                    appComponent.appProvider.get(),
                    appComponent.navigationProvider.get()
                ) as T
                else -> throw AssertionError(providerId)
            }
        }
    }

    /**
     * DoubleCheck makes the first get() build the controller and every later get() return that
     * same instance, even across threads. A new ActivityComponent2 gets a new controller.
     */
    val navigatorController: Provider<NavigatorController> =
        DoubleCheck.provider(ComponentProvider(appComponent, this, 0))

    /**
     * This is the same caching for id 1. No shaker exists until injectMainActivity asks for one.
     */
    val debugTweaksShaker: Provider<DebugTweaksShaker> =
        DoubleCheck.provider(ComponentProvider(appComponent, this, 1))

    /**
     * Builds a new key map on every call. The names are plain strings that the compiler does not
     * check, so a renamed or moved view model class must also be renamed here. The map keeps the
     * listed order and drops duplicates.
     */
    override fun getViewModelKeys(): Map<Class<*>, Boolean> {
        return LazyClassKeyMap.of(
                arrayOf(
                        "com.jalralix.twins.tutorial.dialog.block.BlockTutorDialogViewModel",
                        "com.jalralix.twins.tutorial.dialog.bomb.BombTutorDialogViewModel",
                        "com.jalralix.twins.inapps.success.BonusSuccessViewModel",
                        "com.jalralix.twins.company_promo.CompanyPromoViewModel",
                        "com.jalralix.twins.ixrerio.vm.DailyGiftDialogViewModel",
                        "com.jalralix.twins.debug.DebugTweaksViewModel",
                        "com.jalralix.twins.fortune_wheel.dialog.FortuneWheelViewModel",
                        "com.jalralix.twins.tutorial.dialog.freeze.FreezeTutorDialogViewModel",
                        "com.jalralix.twins.fullscreen_bonus.vm.FullscreenBonusViewModel",
                        "com.jalralix.twins.loose.GameLooseViewModel",
                        "com.jalralix.twins.pause.GamePauseViewModel",
                        "com.jalralix.twins.game.vm.GameViewModel",
                        "com.jalralix.twins.win.GameWinViewModel",
                        "com.jalralix.twins.tutorial.dialog.hammer.HammerTutorDialogViewModel",
                        "com.jalralix.twins.tutorial.dialog.hint.HintTutorDialogViewModel",
                        "com.jalralix.twins.chest.bonus.vm.LevelChestBoxViewModel",
                        "com.jalralix.twins.seasons.levels.LevelsViewModel",
                        "com.jalralix.twins.seasons.levels.locked.LockedLevelViewModel",
                        "com.jalralix.twins.activity.MainActivityViewModel",
                        "com.jalralix.twins.ads.rewards.multiply.MultiplyRewardViewModel",
                        "com.jalralix.twins.win.new_season.NewSeasonDialogViewModel",
                        "com.jalralix.twins.win.new_theme.NewThemeDialogViewModel",
                        "com.jalralix.twins.permission.PermissionFragmentViewModel",
                        "com.jalralix.twins.tutorial.dialog.random_shuffle.RandomShuffleTutorDialogViewModel",
                        "com.jalralix.twins.tutorial.dialog.reverse.ReverseTutorDialogViewModel",
                        "com.jalralix.twins.ads.rewards.loading.RvLoadingViewModel",
                        "com.jalralix.twins.seasons.SeasonsViewModel",
                        "com.jalralix.twins.settings.SettingsViewModel",
                        "com.jalralix.twins.tutorial.dialog.shuffle.ShuffleTutorDialogViewModel",
                        "com.jalralix.twins.inapps.simple.SimpleInAppViewModel",
                        "com.jalralix.twins.ads.rewards.simple.SimpleRewardViewModel",
                        "com.jalralix.twins.tutorial.dialog.spin.SpinTutorDialogViewModel",
                        "com.jalralix.twins.splash.SplashViewModel",
                        "com.jalralix.twins.dialogs.StubDialogViewModel",
                        "com.jalralix.twins.tutorial.dialog.theme.ThemeTutorDialogViewModel",
                        "com.jalralix.twins.seasons.themes.ThemesViewModel",
                        "com.jalralix.twins.tutorial.dialog.ticker.TickerTutorDialogViewModel",
                        "com.jalralix.twins.inapps.triple.TripleInAppViewModel",
                        "com.jalralix.twins.tutorial.TutorialViewModel",
                        "com.jalralix.twins.welcomeback.WelcomeBackViewModel"
                ).associateWith { true }
        )
    }

    /**
     * Every call returns a new builder; nothing here caches it.
     */
    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder {
        return SavedStateViewModelFactory(appComponent, activityModule)
    }

    /**
     * Each call builds a fresh key map and a fresh builder, because both getters create new
     * objects.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            getViewModelKeys(),
            getViewModelComponentBuilder()
        )
    }

    /**
     * The view holder gets the app component, activityModule and this component, the same three
     * values the fragment builder passes.
     */
    override fun viewComponentBuilder(): ViewComponentBuilder {
        return ViewComponentHolder(appComponent, activityModule, self)
    }

    /**
     * A null activity throws NullPointerException at the first assignment. The two activity-scoped
     * fields come from the cached providers, and the rest come from app-level providers.
     */
    override fun injectMainActivity(activity: MainActivity?) {
        activity!!.navigatorController = navigatorController.get()
        activity.navigationManager = appComponent.navigationProvider.get()
        activity.localNotificationsManager = appComponent.localNotificationsProvider.get()
        // The first call here creates the DebugTweaksShaker, which itself pulls appProvider and
        // navigationProvider.
        activity.shaker = debugTweaksShaker.get()
        activity.adsManager = appComponent.adsManagerProvider.get()
        activity.interVideoManager = appComponent.interVideoProvider.get()
        activity.dialogBackgroundManager = appComponent.dialogBackgroundProvider.get()
        activity.gandalfManager = appComponent.gandalfManagerProvider.get()
        activity.companyPromoObserver = appComponent.companyPromoProvider.get()
        activity.dialogManager = appComponent.dialogManagerProvider.get()
        activity.rvLoadingPopupController = appComponent.rvLoadingPopupProvider.get()
        activity.permissionManager = appComponent.permissionProvider.get()
        activity.consentController = appComponent.adsConsentProvider.get()
    }

    /**
     * Gets this same component through self, like viewComponentBuilder.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder {
        // It returns a ServiceComponentHolder built from the same three arguments as
        // viewComponentBuilder.
        return ServiceComponentHolder(appComponent, activityModule, self)
    }
}

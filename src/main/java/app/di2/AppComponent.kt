/*
 * Builds and hands out the app-wide object graph: each field wraps a ComponentProvider whose id
 * selects one case in its get(), and that case builds its object by calling get() on other fields,
 * so asking for one object first builds everything it depends on. Fields wrapped with
 * DoubleCheck.provider keep the first object built and return it to every later caller, the worker
 * factory fields use SingleCheck.provider, and appInitializerProvider and workerFactoryProvider
 * are left unwrapped. injectApp gives App lazy handles to an ItemRegistry of seventeen
 * initializers and to a HiltWorkerFactory keyed by worker class name. The companion functions
 * build those initializers and the remote content updater for cases 0 and 27. Nothing is built
 * while the constructor runs; building starts at the first get().
 */
package app.di2

import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import analytics.AnalyticsComponents
import analytics.AnalyticsConfig
import analytics.AnalyticsDependencies
import analytics.AppMetricaManager
import analytics.EventsManager
import analytics.FirebaseHolder
import analytics.GandalfLevelTracker
import analytics.UserPropertiesManager
import app.booster2.BoostersManager
import app.banner.BannerManager
import app.campaign.CampaignAnalytics
import app.campaign.CampaignHolder
import app.campaign.GandalfHolder
import app.chest.ChestDataStore
import app.consent.ConsentManager
import app.content.updater.BundledContentUpdater
import app.content.updater.ContentUpdateManager
import app.content.updater.RemoteContentUpdater
import app.di.AppModule
import app.di.ComponentResolver
import app.di.ConfigModule
import app.di.DatabaseModule
import app.di.HttpClientModule
import app.di.LevelDaoProvider
import app.di.PrefsModule
import app.di.StatsModule
import app.inapps.ProductBonusController
import app.inapps.PurchaseHandler
import initializers.ActivityTrackerInitializer
import initializers.AnalyticsInitializer
import initializers.BillingInitializer
import initializers.ConfigInitializer
import initializers.ContentUpdateInitializer
import initializers.DailyGiftInitializer
import initializers.DataStoreMigrationInitializer
import initializers.GandalfInitializer
import initializers.MusicInitializer
import initializers.NoOpInitializer
import initializers.OneSignalInitializer
import initializers.PurchaseInitializer
import initializers.RemoteConfigInitializer
import initializers.SoundEffectInitializer
import initializers.TileThemeInitializer
import initializers.TimberInitializer
import initializers.VibrationInitializer
import app.levels.LevelDao
import app.levels.LevelStatsDao
import app.level.LevelLoader
import app.levelcomplete.LevelCompleteManager
import app.navigation.NavigationManager
import app.navigation.ScreenRouter
import app.notification.NotificationPublisher
import app.notification.NotificationScheduler
import app.notification.TimeProvider
import app.popup.CampaignDialogPresenter
import app.prefs.GeneralDataStore
import app.prefs.StoreCleaner
import app.promo.PromoWeightReader
import app.rules.ItemRegistry
import app.rewards.RewardedVideoManager
import app.sound.MusicPlayer
import app.sound.MusicVolume
import app.sound.SoundEffectPlayer2
import app.stats.LevelRepository
import app.vibro.VibrationManager
import ads.inter.InterVideoManager
import billing.config.ProductRepository
import consent.ConsentInfoProvider
import content.ContentServerManager
import ixrerio.DailyGiftManager
import game.difficulty.GameDifficultyManager
import navigation.RouterHolder
import remoteconfig.RemoteConfig
import tiles.theme.TileThemeManager
import touch.GameTouchObserver
import com.jalralix.twins.ads.AdsConsentController
import com.jalralix.twins.ads.AdsManager
import com.jalralix.twins.ads.rewards.RvLoadingPopupController
import com.jalralix.twins.chest.LevelChestManager
import com.jalralix.twins.company_promo.PromoEventHub
import com.jalralix.twins.core.App
import com.jalralix.twins.database.AppDatabase
import com.jalralix.twins.debug.DebugDataStore
import com.jalralix.twins.dialogs.DialogVisibilityCounter
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.gandalf.GandalfManager
import com.jalralix.twins.gandalf.campaignHandlers.BannerCampaignHandler
import com.jalralix.twins.gandalf.campaignHandlers.CampaignHandler
import com.jalralix.twins.gandalf.campaignHandlers.InAppCampaignHandler
import com.jalralix.twins.gandalf.campaignHandlers.InterCampaignHandler
import com.jalralix.twins.gandalf.campaignHandlers.PromoCampaignHandler
import com.jalralix.twins.gandalf.campaignHandlers.RateReviewCampaignHandler
import com.jalralix.twins.gandalf.campaignHandlers.RewardedVideoCampaignHandler
import com.jalralix.twins.notifications.LocalNotificationsManager
import com.jalralix.twins.notifications.chest.ChestNotificationWorker
import com.jalralix.twins.notifications.chest.ChestNotificationWorker_AssistedFactory
import com.jalralix.twins.notifications.daily_random.DailyRandomNotificationWorker
import com.jalralix.twins.notifications.daily_random.DailyRandomNotificationWorker_AssistedFactory
import com.jalralix.twins.notifications.ixrerio.IxreRioNotificationWorker
import com.jalralix.twins.notifications.ixrerio.IxreRioNotificationWorker_AssistedFactory
import com.jalralix.twins.notifications.level1NotFinished.Level1NotFinishedNotificationWorker
import com.jalralix.twins.notifications.level1NotFinished.Level1NotFinishedNotificationWorker_AssistedFactory
import com.jalralix.twins.notifications.level2NotFinished.Level2NotFinishedNotificationWorker
import com.jalralix.twins.notifications.level2NotFinished.Level2NotFinishedNotificationWorker_AssistedFactory
import com.jalralix.twins.notifications.morning.MorningNotificationWorker
import com.jalralix.twins.notifications.morning.MorningNotificationWorker_AssistedFactory
import com.jalralix.twins.notifications.notStartPlaying15.NotStartPlaying15Worker
import com.jalralix.twins.notifications.notStartPlaying15.NotStartPlaying15Worker_AssistedFactory
import com.jalralix.twins.notifications.notStartPlaying24.NotStartPlaying24Worker
import com.jalralix.twins.notifications.notStartPlaying24.NotStartPlaying24Worker_AssistedFactory
import com.jalralix.twins.notifications.tutorNotFinished15.TutorNotFinished15Worker
import com.jalralix.twins.notifications.tutorNotFinished15.TutorNotFinished15Worker_AssistedFactory
import com.jalralix.twins.notifications.tutorNotFinished24.TutorNotFinished24Worker
import com.jalralix.twins.notifications.tutorNotFinished24.TutorNotFinished24Worker_AssistedFactory
import com.jalralix.twins.notifications.welcomeback.WelcomeBackNotificationWorker
import com.jalralix.twins.notifications.welcomeback.WelcomeBackNotificationWorker_AssistedFactory
import com.jalralix.twins.seasons.SeasonsManager
import com.jalralix.twins.tutorial.InGameTutorialManager
import com.jalralix.twins.tutorial.dialog.shuffle.ObjectUtils
import com.jalralix.twins.utils.ActivityVisibilityTracker
import com.jalralix.twins.utils.FileCopier
import com.jalralix.twins.utils.permission.PermissionManager
import com.talvotix.sdk.model.BannerCampaign
import com.talvotix.sdk.model.InAppCampaign
import com.talvotix.sdk.model.InterstitialCampaign
import com.talvotix.sdk.model.LtoInAppCampaign
import com.talvotix.sdk.model.LtoPromoCampaign
import com.talvotix.sdk.model.PromoCampaign
import com.talvotix.sdk.model.RateReviewCampaign
import com.talvotix.sdk.model.RewardedVideoCampaign
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.internal.DoubleCheck
import dagger.internal.MapBuilder
import dagger.internal.Preconditions
import dagger.internal.SingleCheck
import javax.inject.Provider
import okhttp3.OkHttpClient
import startup.Bootstrap
import tile.connect.matching.game.R

/**
 * storageModule is the AppModule handed to ConfigModule, PrefsModule and HttpClientModule.
 * appModule is the ApplicationContextModule that every provideApplication call reads.
 * networkModule is the StatsModule passed to DatabaseModule and LevelDaoProvider. Go by each
 * parameter's type, not its name.
 */
class AppComponent(
    val storageModule: AppModule,
    @JvmField val appModule: ApplicationContextModule,
    val sessionModule: ComponentResolver,
    val networkModule: StatsModule,
    val tutorialModule: ObjectUtils
) : SingletonComponentBase() {

    /**
     * Handed to SingletonHolder in retainedComponentBuilder, so the holder points back at this
     * component rather than a copy of its fields.
     */
    val componentSelf: AppComponent = this

    /**
     * Id 1, an AppConfig over the Application. Every field below follows this pattern: the number
     * passed to ComponentProvider picks the case in get(), and the field name need not match the
     * type it yields, so go by the type parameter and the id. The declaration order of these
     * fields doesn't matter, because no get() runs during construction. Nothing may call get()
     * before the constructor has finished, or a field that is still unassigned would be read.
     */
    @JvmField val appProvider: Provider<AppConfig> = DoubleCheck.provider(ComponentProvider(this, 1))
    /**
     * Id 4, the AppScope from ConfigModule. Many cases read it, including most of the managers
     * from 15 up, so it is often among the first objects any build chain creates, and all of them
     * share this one instance.
     */
    val configProvider: Provider<AppScope> = DoubleCheck.provider(ComponentProvider(this, 4))
    /**
     * Id 5, the ConsentManager from PrefsModule, built with the AppModule and the Application.
     * Because DoubleCheck keeps the first one, every case and initializer that reads consent state
     * gets the same object.
     */
    val prefsProvider: Provider<ConsentManager> = DoubleCheck.provider(ComponentProvider(this, 5))
    /**
     * Id 3, GeneralDataStore. Its case reads configProvider and prefsProvider, so the first get()
     * here also builds AppScope and ConsentManager if they don't exist yet.
     */
    val analyticsProvider: Provider<GeneralDataStore> = DoubleCheck.provider(ComponentProvider(this, 3))
    /**
     * Id 2, a StoreCleaner over the shared GeneralDataStore. Case 0 reaches it through
     * newAdsRouter to build the DataStoreMigrationInitializer.
     */
    val eventTrackerProvider: Provider<StoreCleaner> = DoubleCheck.provider(ComponentProvider(this, 2))
    /**
     * Id 6, RemoteConfig built from AppConfig, AppScope and Bootstrap.sessionTracker. The kept
     * RemoteConfig holds whatever Bootstrap.sessionTracker held on the first get(), since later
     * calls never rebuild it.
     */
    @JvmField val sessionTrackerProvider: Provider<RemoteConfig> = DoubleCheck.provider(ComponentProvider(this, 6))
    /**
     * Id 7, an ActivityVisibilityTracker with no dependencies. One instance is shared by cases 21
     * and 42 and by newBannerRouter.
     */
    val timeProvider: Provider<ActivityVisibilityTracker> = DoubleCheck.provider(ComponentProvider(this, 7))
    /**
     * Id 9, AnalyticsDependencies from the Application, AppConfig and ConsentManager; only case 8
     * reads it.
     */
    val adsLoaderProvider: Provider<AnalyticsDependencies> = DoubleCheck.provider(ComponentProvider(this, 9))
    /**
     * Id 10, a FirebaseHolder over the shared ConsentManager; only case 8 reads it.
     */
    val rewardProvider: Provider<FirebaseHolder> = DoubleCheck.provider(ComponentProvider(this, 10))
    /**
     * Id 11, GandalfHolder. It is read by cases 8, 12, 19, 20, 30, 41, 43, 55, 56, 76, 82 and 84
     * and by newRemoteContentUpdater, and its own case pulls AppConfig and GeneralDataStore, so
     * the first read here also builds AppScope and ConsentManager.
     */
    @JvmField val billingProvider: Provider<GandalfHolder> = DoubleCheck.provider(ComponentProvider(this, 11))
    /**
     * Id 12, a CampaignAnalytics over GandalfHolder, shared by the analytics, ads, purchase and
     * campaign handler cases.
     */
    val analyticsSenderProvider: Provider<CampaignAnalytics> = DoubleCheck.provider(ComponentProvider(this, 12))
    /**
     * Id 13, an AnalyticsConfig with no dependencies; only case 8 reads it.
     */
    val notificationProvider: Provider<AnalyticsConfig> = DoubleCheck.provider(ComponentProvider(this, 13))
    /**
     * Id 14, the AppMetricaManager; only case 8 reads it.
     */
    val scheduleProvider: Provider<AppMetricaManager> = DoubleCheck.provider(ComponentProvider(this, 14))
    /**
     * Id 18, the AppDatabase from DatabaseModule with the StatsModule and the Application. Keeping
     * one database per component lets the DAOs from ids 17 and 81 come from the same AppDatabase.
     */
    val databaseProvider: Provider<AppDatabase> = DoubleCheck.provider(ComponentProvider(this, 18))
    /**
     * Id 17, the LevelDao taken from the single AppDatabase through LevelDaoProvider; the field
     * name says something else, the type is what counts.
     */
    val dailyStatsDaoProvider: Provider<LevelDao> = DoubleCheck.provider(ComponentProvider(this, 17))
    /**
     * Id 20, a ContentServerManager over GandalfHolder; only case 19 reads it.
     */
    @JvmField val seasonRepoProvider: Provider<ContentServerManager> = DoubleCheck.provider(ComponentProvider(this, 20))
    /**
     * Id 19, SeasonsManager, read by cases 16, 73, 80 and 83.
     */
    val seasonManagerProvider: Provider<SeasonsManager> = DoubleCheck.provider(ComponentProvider(this, 19))
    /**
     * Id 16, LevelRepository. A first get() here traces as: 17 needs 18 (AppDatabase), then 19
     * needs 4, 11 and 20, and 11 in turn needs 1 and 3, which needs 5, so up to eight objects are
     * built before the repository itself.
     */
    val levelStatsProvider: Provider<LevelRepository> = DoubleCheck.provider(ComponentProvider(this, 16))
    /**
     * Id 15, UserPropertiesManager. Its case reads Bootstrap.foregroundManager directly, and the
     * manager built on the first get() keeps that value.
     */
    val foregroundProvider: Provider<UserPropertiesManager> = DoubleCheck.provider(ComponentProvider(this, 15))
    /**
     * Id 8, AnalyticsComponents. Its case passes eleven values, so the first get() here builds ids
     * 1, 3, 4, 9, 10, 11, 12, 13, 14 and 15, plus everything 15 needs, if they don't exist yet.
     */
    @JvmField val notificationManagerProvider: Provider<AnalyticsComponents> = DoubleCheck.provider(ComponentProvider(this, 8))
    /**
     * Id 22, MusicVolume over the Application, shared by MusicPlayer (21) and SoundEffectPlayer2
     * (24).
     */
    val promoRepoProvider: Provider<MusicVolume> = DoubleCheck.provider(ComponentProvider(this, 22))
    /**
     * Id 23, a PromoEventHub with no dependencies. MusicPlayer and NavigationManager get the same
     * hub, so both work on one object.
     */
    val companyPromoProvider: Provider<PromoEventHub> = DoubleCheck.provider(ComponentProvider(this, 23))
    /**
     * Id 21, the MusicPlayer, reached from case 0 through newPromoCompanyRouter.
     */
    val promoManagerProvider: Provider<MusicPlayer> = DoubleCheck.provider(ComponentProvider(this, 21))
    /**
     * Id 24, SoundEffectPlayer2, reached from case 0 through newCompanyPromoRouter.
     */
    @JvmField val promoSchedulerProvider: Provider<SoundEffectPlayer2> = DoubleCheck.provider(ComponentProvider(this, 24))
    /**
     * Id 25, VibrationManager, reached from case 0 through newProfileRouter.
     */
    val dialogProvider: Provider<VibrationManager> = DoubleCheck.provider(ComponentProvider(this, 25))
    /**
     * Id 26, ProductRepository, read by PurchaseHandler (41) and newRateRouter.
     */
    @JvmField val mediaProvider: Provider<ProductRepository> = DoubleCheck.provider(ComponentProvider(this, 26))
    /**
     * Id 28, the OkHttpClient from HttpClientModule. One client is kept, and here only
     * newRemoteContentUpdater reads it.
     */
    val httpClientProvider: Provider<OkHttpClient> = DoubleCheck.provider(ComponentProvider(this, 28))
    /**
     * Id 27, ContentUpdateManager, reached from case 0 through newInterstitialRouter.
     */
    val feedbackProvider: Provider<ContentUpdateManager> = DoubleCheck.provider(ComponentProvider(this, 27))
    /**
     * Id 29, TileThemeManager, reached from case 0 through newLoggingRouter.
     */
    val debugProvider: Provider<TileThemeManager> = DoubleCheck.provider(ComponentProvider(this, 29))
    /**
     * Id 31, DebugDataStore over the Application, shared by cases 30, 32 and 37.
     */
    @JvmField val debugSettingsProvider: Provider<DebugDataStore> = DoubleCheck.provider(ComponentProvider(this, 31))
    /**
     * Id 35, ConsentInfoProvider over the Application; only case 34 reads it.
     */
    val consentInfoProvider: Provider<ConsentInfoProvider> = DoubleCheck.provider(ComponentProvider(this, 35))
    /**
     * Id 34, AdsConsentController, read by AdsManager (33) and NavigationManager (73), so both see
     * the same controller.
     */
    @JvmField val adsConsentProvider: Provider<AdsConsentController> = DoubleCheck.provider(ComponentProvider(this, 34))
    /**
     * Id 33, AdsManager, shared by InterVideoManager, RewardedVideoManager and BannerManager.
     */
    val adsManagerProvider: Provider<AdsManager> = DoubleCheck.provider(ComponentProvider(this, 33))
    /**
     * Id 36, an AppState with no dependencies, shared by cases 32, 37, 41 and 80.
     */
    val sdkBridgeProvider: Provider<AppState> = DoubleCheck.provider(ComponentProvider(this, 36))
    /**
     * Id 32, InterVideoManager, read by GandalfManager (30) and InterCampaignHandler (47).
     */
    @JvmField val interVideoProvider: Provider<InterVideoManager> = DoubleCheck.provider(ComponentProvider(this, 32))
    /**
     * Id 38, a CampaignHolder with no dependencies, shared by cases 30, 37, 41 and 80.
     */
    val purchaseProvider: Provider<CampaignHolder> = DoubleCheck.provider(ComponentProvider(this, 38))
    /**
     * Id 40, a DialogManager with no dependencies. Every case that shows or tracks dialogs reads
     * this one instance.
     */
    @JvmField val dialogManagerProvider: Provider<DialogManager> = DoubleCheck.provider(ComponentProvider(this, 40))
    /**
     * Id 39, RvLoadingPopupController over the DialogManager; only case 37 reads it.
     */
    val rvLoadingPopupProvider: Provider<RvLoadingPopupController> = DoubleCheck.provider(ComponentProvider(this, 39))
    /**
     * Id 37, RewardedVideoManager, read by cases 30, 54 and 80.
     */
    val rewardedVideoProvider: Provider<RewardedVideoManager> = DoubleCheck.provider(ComponentProvider(this, 37))
    /**
     * Id 43, BoostersManager; like 15, 27 and 55, its case reads Bootstrap.foregroundManager on
     * the first get().
     */
    @JvmField val sessionStoreProvider: Provider<BoostersManager> = DoubleCheck.provider(ComponentProvider(this, 43))
    /**
     * Id 44, a DialogVisibilityCounter with no dependencies, shared by cases 42, 46, 48, 49, 50
     * and 51.
     */
    @JvmField val dialogObserverProvider: Provider<DialogVisibilityCounter> = DoubleCheck.provider(ComponentProvider(this, 44))
    /**
     * Id 42, ProductBonusController, read by PurchaseHandler (41) and EventsManager (80).
     */
    val purchaseFlowProvider: Provider<ProductBonusController> = DoubleCheck.provider(ComponentProvider(this, 42))
    /**
     * Id 41, PurchaseHandler, read by cases 30, 50 and 51 and by newRewardRouter.
     */
    val purchaseManagerProvider: Provider<PurchaseHandler> = DoubleCheck.provider(ComponentProvider(this, 41))
    /**
     * Id 45, the CampaignDialogPresenter shared by GandalfManager and the promo and in-app
     * handlers.
     */
    val presenterProvider: Provider<CampaignDialogPresenter> = DoubleCheck.provider(ComponentProvider(this, 45))
    /**
     * Ids 46 to 52 and 54 are the campaign handlers that case 30 puts into its map. They are typed
     * only as CampaignHandler<*>, so the case number is the only way to tell which class each one
     * holds.
     */
    val rateReviewHandlerProvider: Provider<CampaignHandler<*>> = DoubleCheck.provider(ComponentProvider(this, 46))
    val interHandlerProvider: Provider<CampaignHandler<*>> = DoubleCheck.provider(ComponentProvider(this, 47))
    val promoHandlerProvider: Provider<CampaignHandler<*>> = DoubleCheck.provider(ComponentProvider(this, 48))
    /**
     * Id 49 builds the same class with the same arguments as id 48 (promoHandlerProvider), but
     * each field has its own DoubleCheck, so the two map entries hold two separate
     * PromoCampaignHandler objects.
     */
    val ltoPromoHandlerProvider: Provider<CampaignHandler<*>> = DoubleCheck.provider(ComponentProvider(this, 49))
    val inAppHandlerProvider: Provider<CampaignHandler<*>> = DoubleCheck.provider(ComponentProvider(this, 50))
    /**
     * Id 51 mirrors id 50 the same way: two separate InAppCampaignHandler objects that share one
     * presenter, analytics object, PurchaseHandler and counter.
     */
    val ltoInAppHandlerProvider: Provider<CampaignHandler<*>> = DoubleCheck.provider(ComponentProvider(this, 51))
    /**
     * Id 53, BannerManager; only the banner handler (52) reads it.
     */
    @JvmField val bannerManagerProvider: Provider<BannerManager> = DoubleCheck.provider(ComponentProvider(this, 53))
    val bannerHandlerProvider: Provider<CampaignHandler<*>> = DoubleCheck.provider(ComponentProvider(this, 52))
    val rewardedVideoHandlerProvider: Provider<CampaignHandler<*>> = DoubleCheck.provider(ComponentProvider(this, 54))
    /**
     * Id 30, GandalfManager, read by newGandalfRouter and EventsManager (80). Its case has the
     * widest fan-out here, pulling ads, purchase, dialog and analytics objects and every campaign
     * handler.
     */
    @JvmField val gandalfManagerProvider: Provider<GandalfManager> = DoubleCheck.provider(ComponentProvider(this, 30))
    /**
     * Id 55, DailyGiftManager, read by NotificationScheduler (61), the IxreRio worker factory (60)
     * and newDialogRouter.
     */
    @JvmField val sessionTimerProvider: Provider<DailyGiftManager> = DoubleCheck.provider(ComponentProvider(this, 55))
    /**
     * Id 56, InGameTutorialManager. Only newTutorialRouter reads it, and it discards the result.
     */
    @JvmField val inGameTutorialProvider: Provider<InGameTutorialManager> = DoubleCheck.provider(ComponentProvider(this, 56))
    /**
     * Plain ComponentProvider with no wrapping of its own. Every direct get() runs case 0 again
     * and builds a fresh ItemRegistry, with all seventeen initializers.
     */
    val appInitializerProvider: ComponentProvider<ItemRegistry> = ComponentProvider(this, 0)
    /**
     * Id 59, NotificationPublisher. Every worker factory create() reads it, as does
     * LocalNotificationsManager (74), so workers and that manager share one publisher.
     */
    @JvmField val chestProvider: Provider<NotificationPublisher> = DoubleCheck.provider(ComponentProvider(this, 59))
    /**
     * The eleven worker factory fields (ids 58 to 70) are wrapped with SingleCheck.provider. Id
     * 57 puts these wrapped fields into its map, not fresh ComponentProviders.
     */
    val chestWorkerFactoryProvider: Provider<ChestNotificationWorker_AssistedFactory> =
        SingleCheck.provider(ComponentProvider(this, 58))
    /**
     * Id 61, NotificationScheduler, read by the IxreRio, DailyRandom and Morning worker factories
     * and by case 74.
     */
    val localRewardProvider: Provider<NotificationScheduler> = DoubleCheck.provider(ComponentProvider(this, 61))
    val ixreRioWorkerFactoryProvider: Provider<IxreRioNotificationWorker_AssistedFactory> =
        SingleCheck.provider(ComponentProvider(this, 60))
    val dailyRandomWorkerFactoryProvider: Provider<DailyRandomNotificationWorker_AssistedFactory> =
        SingleCheck.provider(ComponentProvider(this, 62))
    val level1WorkerFactoryProvider: Provider<Level1NotFinishedNotificationWorker_AssistedFactory> =
        SingleCheck.provider(ComponentProvider(this, 63))
    val level2WorkerFactoryProvider: Provider<Level2NotFinishedNotificationWorker_AssistedFactory> =
        SingleCheck.provider(ComponentProvider(this, 64))
    val morningWorkerFactoryProvider: Provider<MorningNotificationWorker_AssistedFactory> =
        SingleCheck.provider(ComponentProvider(this, 65))
    val notStart15WorkerFactoryProvider: Provider<NotStartPlaying15Worker_AssistedFactory> =
        SingleCheck.provider(ComponentProvider(this, 66))
    val notStart24WorkerFactoryProvider: Provider<NotStartPlaying24Worker_AssistedFactory> =
        SingleCheck.provider(ComponentProvider(this, 67))
    val tutor15WorkerFactoryProvider: Provider<TutorNotFinished15Worker_AssistedFactory> =
        SingleCheck.provider(ComponentProvider(this, 68))
    val tutor24WorkerFactoryProvider: Provider<TutorNotFinished24Worker_AssistedFactory> =
        SingleCheck.provider(ComponentProvider(this, 69))
    val welcomeBackWorkerFactoryProvider: Provider<WelcomeBackNotificationWorker_AssistedFactory> =
        SingleCheck.provider(ComponentProvider(this, 70))
    /**
     * Id 57, left unwrapped: each get() runs case 57 again, building a new map and a new
     * HiltWorkerFactory. The map values are the same SingleCheck fields every time, so the worker
     * factories behind them are still shared.
     */
    val workerFactoryProvider: ComponentProvider<HiltWorkerFactory> = ComponentProvider(this, 57)
    /**
     * Id 72, a ScreenRouter with no dependencies.
     */
    val routerProvider: Provider<ScreenRouter> = DoubleCheck.provider(ComponentProvider(this, 72))
    /**
     * Id 71 wraps the same ScreenRouter that NavigationManager (73) receives, so the holder and
     * the manager refer to one router.
     */
    val routerHolderProvider: Provider<RouterHolder<ScreenRouter>> = DoubleCheck.provider(ComponentProvider(this, 71))
    /**
     * Id 73, NavigationManager, which reads nine objects including SeasonsManager and
     * AdsConsentController.
     */
    val navigationProvider: Provider<NavigationManager> = DoubleCheck.provider(ComponentProvider(this, 73))
    /**
     * Id 75 yields a GameTouchObserver despite the field name; only case 74 reads it.
     */
    val notificationSchedulerProvider: Provider<GameTouchObserver> = DoubleCheck.provider(ComponentProvider(this, 75))
    /**
     * Id 77, ChestDataStore over the Application; only LevelChestManager (76) reads it.
     */
    val levelChestInfoProvider: Provider<ChestDataStore> = DoubleCheck.provider(ComponentProvider(this, 77))
    /**
     * Id 76, LevelChestManager, shared by LocalNotificationsManager (74) and LevelCompleteManager
     * (83).
     */
    val levelChestProvider: Provider<LevelChestManager> = DoubleCheck.provider(ComponentProvider(this, 76))
    /**
     * Id 74, LocalNotificationsManager.
     */
    val localNotificationsProvider: Provider<LocalNotificationsManager> = DoubleCheck.provider(ComponentProvider(this, 74))
    /**
     * Ids 78 and 79 build objects with no dependencies and no case here reads them.
     */
    val dialogBackgroundProvider: Provider<DialogBackgroundManager> = DoubleCheck.provider(ComponentProvider(this, 78))
    val permissionProvider: Provider<PermissionManager> = DoubleCheck.provider(ComponentProvider(this, 79))
    /**
     * Id 80 yields EventsManager; GameDifficultyManager (82) reads it.
     */
    val appStateManagerProvider: Provider<EventsManager> = DoubleCheck.provider(ComponentProvider(this, 80))
    /**
     * Id 81, the LevelStatsDao taken from the same AppDatabase as the LevelDao of id 17.
     */
    val levelStatsDaoProvider: Provider<LevelStatsDao> = DoubleCheck.provider(ComponentProvider(this, 81))
    /**
     * Ids 82, 83 and 84 yield GameDifficultyManager, LevelCompleteManager and GandalfLevelTracker;
     * no case here reads them.
     */
    val dailyRewardProvider: Provider<GameDifficultyManager> = DoubleCheck.provider(ComponentProvider(this, 82))
    val seasonRewardProvider: Provider<LevelCompleteManager> = DoubleCheck.provider(ComponentProvider(this, 83))
    val tutorialRewardProvider: Provider<GandalfLevelTracker> = DoubleCheck.provider(ComponentProvider(this, 84))

    /**
     * Returns a new empty set on each call, so no Boolean is supplied for this setting.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return emptySet()
    }

    /**
     * Sets two fields on the given App. Calling it again replaces both Lazy handles with new,
     * unfilled ones, so the next read through App would build another ItemRegistry and
     * HiltWorkerFactory.
     */
    override fun injectApp(app: App) {
        // Only the two providers are handed to App here, and nothing is built in this method.
        // Building ItemRegistry and the worker factory is left to whoever reads these fields on
        // App.
        app.appInitializerLazy = DoubleCheck.lazy(appInitializerProvider)
        // DoubleCheck.lazy keeps the first value its get() returns, so repeated reads through each
        // of these Lazy handles see one ItemRegistry and one HiltWorkerFactory, even though both
        // providers behind them build anew on every direct get().
        app.workerFactoryLazy = DoubleCheck.lazy(workerFactoryProvider)
    }

    /**
     * Each call returns a new SingletonHolder, but all of them share this one component and so the
     * same kept singletons.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        return SingletonHolder(componentSelf)
    }

    /** Builds the binding selected by [id]. */
    class ComponentProvider<T>(
        val component: AppComponent,
        val id: Int
    ) : Provider<T> {

        /**
         * Each case builds a concrete type and casts it to T without a check, so a field whose
         * type parameter does not match its id's case fails only where the caller uses the result,
         * with a ClassCastException. An id with no case throws AssertionError carrying the id.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T = when (id) {
            // Builds the seventeen initializers one at a time in this order. Each companion call
            // reads providers, so the singletons each initializer needs are created in this
            // sequence, and later initializers find earlier ones' dependencies already built.
            0 -> {
                // The companion functions' names don't match what they return; newTimerRouter
                // returns TimberInitializer, newSoundRouter ConfigInitializer, and so on, so go by
                // the return type.
                val timberInitializer = AppComponent.newTimerRouter(component)
                val configInitializer = AppComponent.newSoundRouter(component)
                val dataStoreMigrationInitializer = AppComponent.newAdsRouter(component)
                // newSeasonRouter reads sessionTrackerProvider, so RemoteConfig (id 6) is built
                // here, fourth in the sequence, unless something else asked for it first.
                val remoteConfigInitializer = AppComponent.newSeasonRouter(component)
                val activityTrackerInitializer = AppComponent.newBannerRouter(component)
                val analyticsInitializer = AppComponent.newPromoRouter(component)
                val oneSignalInitializer = AppComponent.newLocalRouter(component)
                val musicInitializer = AppComponent.newPromoCompanyRouter(component)
                val soundEffectInitializer = AppComponent.newCompanyPromoRouter(component)
                val vibrationInitializer = AppComponent.newProfileRouter(component)
                val billingInitializer = AppComponent.newRateRouter(component)
                val contentUpdateInitializer = AppComponent.newInterstitialRouter(component)
                val tileThemeInitializer = AppComponent.newLoggingRouter(component)
                // By the time newGandalfRouter runs, most of GandalfManager's dependencies, such
                // as AnalyticsComponents from newPromoRouter, already exist; the rest are built
                // now.
                val gandalfInitializer = AppComponent.newGandalfRouter(component)
                val purchaseInitializer = AppComponent.newRewardRouter(component)
                val dailyGiftInitializer = AppComponent.newDialogRouter(component)
                // newTutorialRouter builds the InGameTutorialManager singleton as a side effect
                // and returns a NoOpInitializer.
                val noOpInitializer = AppComponent.newTutorialRouter(component)
                // ItemRegistry receives the initializers in the same order they were built; keep
                // both lists aligned with its constructor when one is added.
                ItemRegistry(
                    timberInitializer,
                    configInitializer,
                    dataStoreMigrationInitializer,
                    remoteConfigInitializer,
                    activityTrackerInitializer,
                    analyticsInitializer,
                    oneSignalInitializer,
                    musicInitializer,
                    soundEffectInitializer,
                    vibrationInitializer,
                    billingInitializer,
                    contentUpdateInitializer,
                    tileThemeInitializer,
                    gandalfInitializer,
                    purchaseInitializer,
                    dailyGiftInitializer,
                    noOpInitializer
                ) as T
            }

            1 -> {
                // The Application is read from the ApplicationContextModule on each call. No case keeps its
                // own reference to it.
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule)
                // appProvider keeps this first AppConfig, and cases 6, 8, 9, 11, 14, 26, 30, 33,
                // 41 and 73 plus four of the initializers all read that one.
                AppConfig(application) as T
            }

            // The GeneralDataStore comes through analyticsProvider, so the cleaner works on the
            // same store every other case uses, not a second one.
            2 -> {
                val generalDataStore = component.analyticsProvider.get()
                StoreCleaner(generalDataStore) as T
            }

            // The Application is passed along with AppScope and ConsentManager; reading the two
            // providers here is what makes GeneralDataStore depend on ids 4 and 5.
            3 -> GeneralDataStore(
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule),
                component.configProvider.get(),
                component.prefsProvider.get()
            ) as T

            // The scope comes from ConfigModule with the AppModule instance, not the
            // ApplicationContextModule.
            4 -> ConfigModule.provideScope(component.storageModule) as T
            // Both module calls take the same AppModule instance, storageModule, as does
            // HttpClientModule in case 28.
            5 -> PrefsModule.provideConsentManager(
                component.storageModule,
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule)
            ) as T

            6 -> {
                val appConfig = component.appProvider.get()
                val appScope = component.configProvider.get()
                // The session tracker is read from Bootstrap, not from a provider of this
                // component. Ids 6, 30 and the foreground manager users (15, 27, 43, 55) share
                // that source.
                val sessionTracker = Bootstrap.sessionTracker
                // RemoteConfig is read by the notification publisher (59), PurchaseHandler (41)
                // and newSeasonRouter.
                RemoteConfig(appConfig, appScope, sessionTracker) as T
            }

            // No arguments: the tracker starts with nothing from the graph.
            7 -> ActivityVisibilityTracker() as T
            // Reads eleven values in a fixed order; each get() may build its object on the spot,
            // so this order decides which singletons are created first on a cold start through
            // this case.
            8 -> {
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule)
                val appConfig = component.appProvider.get()
                val appScope = component.configProvider.get()
                val generalDataStore = component.analyticsProvider.get()
                val analyticsDependencies = component.adsLoaderProvider.get()
                val firebaseHolder = component.rewardProvider.get()
                val gandalfHolder = component.billingProvider.get()
                val campaignAnalytics = component.analyticsSenderProvider.get()
                val analyticsConfig = component.notificationProvider.get()
                val appMetricaManager = component.scheduleProvider.get()
                val userPropertiesManager = component.foregroundProvider.get()
                AnalyticsComponents(
                    application,
                    appConfig,
                    appScope,
                    generalDataStore,
                    analyticsDependencies,
                    firebaseHolder,
                    gandalfHolder,
                    campaignAnalytics,
                    analyticsConfig,
                    appMetricaManager,
                    userPropertiesManager
                ) as T
            }

            // AnalyticsDependencies needs consent state from id 5 alongside AppConfig.
            9 -> {
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule)
                val appConfig = component.appProvider.get()
                val consentManager = component.prefsProvider.get()
                AnalyticsDependencies(application, appConfig, consentManager) as T
            }

            // FirebaseHolder depends only on ConsentManager.
            10 -> {
                val consentManager = component.prefsProvider.get()
                FirebaseHolder(consentManager) as T
            }

            // GandalfHolder pulls GeneralDataStore, which builds AppScope and ConsentManager if
            // they are not there yet.
            11 -> {
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule)
                val appConfig = component.appProvider.get()
                val generalDataStore = component.analyticsProvider.get()
                GandalfHolder(application, appConfig, generalDataStore) as T
            }

            // CampaignAnalytics depends only on GandalfHolder.
            12 -> {
                val gandalfHolder = component.billingProvider.get()
                CampaignAnalytics(gandalfHolder) as T
            }

            // No arguments.
            13 -> AnalyticsConfig() as T
            // The argument order here differs from the order the values were read; the constructor
            // gets Application, AppScope, ConsentManager, AppConfig, then GeneralDataStore.
            14 -> {
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule)
                val appScope = component.configProvider.get()
                val consentManager = component.prefsProvider.get()
                val appConfig = component.appProvider.get()
                val generalDataStore = component.analyticsProvider.get()
                AppMetricaManager(application, appScope, consentManager, appConfig, generalDataStore) as T
            }

            // Bootstrap.foregroundManager is read between the provider reads; its value at the
            // first get() is the one the kept UserPropertiesManager holds.
            15 -> {
                val appScope = component.configProvider.get()
                val generalDataStore = component.analyticsProvider.get()
                val levelRepository = component.levelStatsProvider.get()
                val foregroundManager = Bootstrap.foregroundManager
                val consentManager = component.prefsProvider.get()
                UserPropertiesManager(appScope, generalDataStore, levelRepository, foregroundManager, consentManager) as T
            }

            // LevelRepository combines the LevelDao from the single database with SeasonsManager.
            16 -> {
                val levelDao = component.dailyStatsDaoProvider.get()
                val seasonsManager = component.seasonManagerProvider.get()
                LevelRepository(levelDao, seasonsManager) as T
            }

            // The DAO is taken from the kept AppDatabase, so it is built on the same database as
            // id 81's DAO.
            17 -> LevelDaoProvider.provideLevelDao(component.networkModule, component.databaseProvider.get()) as T
            // The database is built from the StatsModule instance and the Application, once,
            // because databaseProvider is wrapped in DoubleCheck.
            18 -> DatabaseModule.provideDatabase(
                component.networkModule,
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule)
            ) as T

            // SeasonsManager needs ContentServerManager (20), which needs GandalfHolder, so
            // GandalfHolder is built before ContentServerManager needs it.
            19 -> {
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule)
                val appScope = component.configProvider.get()
                val gandalfHolder = component.billingProvider.get()
                val contentServerManager = component.seasonRepoProvider.get()
                SeasonsManager(application, appScope, gandalfHolder, contentServerManager) as T
            }

            // ContentServerManager depends only on GandalfHolder.
            20 -> {
                val gandalfHolder = component.billingProvider.get()
                ContentServerManager(gandalfHolder) as T
            }

            // MusicPlayer takes the visibility tracker (7), MusicVolume (22) and PromoEventHub
            // (23) on top of scope and store.
            21 -> {
                val appScope = component.configProvider.get()
                val generalDataStore = component.analyticsProvider.get()
                val visibilityTracker = component.timeProvider.get()
                val musicVolume = component.promoRepoProvider.get()
                val promoEventHub = component.companyPromoProvider.get()
                MusicPlayer(appScope, generalDataStore, visibilityTracker, musicVolume, promoEventHub) as T
            }

            // MusicVolume depends only on the Application.
            22 -> {
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule)
                MusicVolume(application) as T
            }

            // No arguments.
            23 -> PromoEventHub() as T
            // SoundEffectPlayer2 shares MusicVolume with MusicPlayer.
            24 -> {
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule)
                val appScope = component.configProvider.get()
                val generalDataStore = component.analyticsProvider.get()
                val musicVolume = component.promoRepoProvider.get()
                SoundEffectPlayer2(application, appScope, generalDataStore, musicVolume) as T
            }

            // VibrationManager takes the Application, AppScope and GeneralDataStore.
            25 -> {
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule)
                val appScope = component.configProvider.get()
                val generalDataStore = component.analyticsProvider.get()
                VibrationManager(application, appScope, generalDataStore) as T
            }

            // ProductRepository takes AppScope and AppConfig.
            26 -> {
                val appScope = component.configProvider.get()
                val appConfig = component.appProvider.get()
                ProductRepository(appScope, appConfig) as T
            }

            // The bundled updater is built here with its own LevelLoader, and the remote one
            // through newRemoteContentUpdater, which creates another LevelLoader of its own.
            27 -> {
                val appScope = component.configProvider.get()
                val foregroundManager = Bootstrap.foregroundManager
                val contextHolder = component.appModule
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(contextHolder)
                val levelRepository = component.levelStatsProvider.get()
                val loaderApplication = ApplicationContextModule_ProvideApplicationFactory.provideApplication(contextHolder)
                val levelLoader = LevelLoader(loaderApplication)
                // LevelLoader is created here directly, not through a provider.
                // newRemoteContentUpdater creates its own, so the bundled and remote updaters
                // never share it.
                val bundledUpdater = BundledContentUpdater(application, levelRepository, levelLoader)
                // Builds the remote updater after the bundled one; it reads httpClientProvider,
                // GeneralDataStore, LevelRepository and GandalfHolder, all of which are already
                // kept singletons if built before.
                val remoteUpdater = AppComponent.newRemoteContentUpdater(component)
                ContentUpdateManager(appScope, foregroundManager, bundledUpdater, remoteUpdater) as T
            }

            // One OkHttpClient per component, from the AppModule and the Application.
            28 -> HttpClientModule.provideHttpClient(
                component.storageModule,
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule)
            ) as T

            // TileThemeManager takes AppScope and GeneralDataStore.
            29 -> {
                val appScope = component.configProvider.get()
                val generalDataStore = component.analyticsProvider.get()
                TileThemeManager(appScope, generalDataStore) as T
            }

            // First get() trace: InterVideoManager (32) needs AdsManager (33), which needs
            // AdsConsentController (34), which needs ConsentInfoProvider (35) and
            // AnalyticsComponents (8), so asking for GandalfManager can build most of the ads and
            // analytics objects before the handler map is filled.
            30 -> {
                val appScope = component.configProvider.get()
                val gandalfHolder = component.billingProvider.get()
                val debugDataStore = component.debugSettingsProvider.get()
                val appConfig = component.appProvider.get()
                val sessionTracker = Bootstrap.sessionTracker
                val interVideoManager = component.interVideoProvider.get()
                val rewardedVideoManager = component.rewardedVideoProvider.get()
                val purchaseHandler = component.purchaseManagerProvider.get()
                val presenter = component.presenterProvider.get()
                val analyticsComponents = component.notificationManagerProvider.get()
                val campaignHolder = component.purchaseProvider.get()
                // The 8 passed below equals the number of campaign class and handler pairs that
                // follow. Keep both in step when a campaign type is added or removed.
                val handlers = MapBuilder.newMapBuilder<Class<*>, CampaignHandler<*>>(8)
                // Keys are the campaign classes; a second put with the same class would replace
                // the earlier handler, so each class may appear once.
                handlers.put(RateReviewCampaign::class.java, component.rateReviewHandlerProvider.get())
                handlers.put(InterstitialCampaign::class.java, component.interHandlerProvider.get())
                handlers.put(PromoCampaign::class.java, component.promoHandlerProvider.get())
                handlers.put(LtoPromoCampaign::class.java, component.ltoPromoHandlerProvider.get())
                handlers.put(InAppCampaign::class.java, component.inAppHandlerProvider.get())
                handlers.put(LtoInAppCampaign::class.java, component.ltoInAppHandlerProvider.get())
                handlers.put(BannerCampaign::class.java, component.bannerHandlerProvider.get())
                handlers.put(RewardedVideoCampaign::class.java, component.rewardedVideoHandlerProvider.get())
                // The built map holds the eight handler instances taken from their DoubleCheck
                // fields, so GandalfManager shares them with anyone else reading those fields.
                val handlerMap = handlers.build()
                // DialogManager and ConsentManager are read after the map; they are already kept
                // singletons if any handler built them.
                val dialogManager = component.dialogManagerProvider.get()
                val consentManager = component.prefsProvider.get()
                GandalfManager(
                    appScope,
                    gandalfHolder,
                    debugDataStore,
                    appConfig,
                    sessionTracker,
                    interVideoManager,
                    rewardedVideoManager,
                    purchaseHandler,
                    presenter,
                    analyticsComponents,
                    campaignHolder,
                    handlerMap,
                    dialogManager,
                    consentManager
                ) as T
            }

            // DebugDataStore depends only on the Application.
            31 -> DebugDataStore(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule)) as T
            // InterVideoManager takes AdsManager, analytics, debug and store objects, AppState and
            // UserPropertiesManager.
            32 -> {
                val appScope = component.configProvider.get()
                val adsManager = component.adsManagerProvider.get()
                val campaignAnalytics = component.analyticsSenderProvider.get()
                val analyticsComponents = component.notificationManagerProvider.get()
                val debugDataStore = component.debugSettingsProvider.get()
                val generalDataStore = component.analyticsProvider.get()
                val appState = component.sdkBridgeProvider.get()
                val userPropertiesManager = component.foregroundProvider.get()
                InterVideoManager(
                    appScope,
                    adsManager,
                    campaignAnalytics,
                    analyticsComponents,
                    debugDataStore,
                    generalDataStore,
                    appState,
                    userPropertiesManager
                ) as T
            }

            // AdsManager takes seven values, the last being AdsConsentController (34).
            33 -> {
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule)
                val generalDataStore = component.analyticsProvider.get()
                val appConfig = component.appProvider.get()
                val campaignAnalytics = component.analyticsSenderProvider.get()
                val consentManager = component.prefsProvider.get()
                val appScope = component.configProvider.get()
                val consentController = component.adsConsentProvider.get()
                AdsManager(
                    application,
                    generalDataStore,
                    appConfig,
                    campaignAnalytics,
                    consentManager,
                    appScope,
                    consentController
                ) as T
            }

            // AdsConsentController needs AnalyticsComponents (8), so building it can pull in the
            // whole analytics chain.
            34 -> {
                val appScope = component.configProvider.get()
                val consentManager = component.prefsProvider.get()
                val consentInfo = component.consentInfoProvider.get()
                val analyticsComponents = component.notificationManagerProvider.get()
                AdsConsentController(appScope, consentManager, consentInfo, analyticsComponents) as T
            }

            // ConsentInfoProvider depends only on the Application.
            35 -> {
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule)
                ConsentInfoProvider(application) as T
            }

            // No arguments.
            36 -> AppState() as T
            // RewardedVideoManager takes ten values, including the loading popup controller (39),
            // which brings in DialogManager.
            37 -> {
                val appScope = component.configProvider.get()
                val adsManager = component.adsManagerProvider.get()
                val debugDataStore = component.debugSettingsProvider.get()
                val generalDataStore = component.analyticsProvider.get()
                val campaignAnalytics = component.analyticsSenderProvider.get()
                val analyticsComponents = component.notificationManagerProvider.get()
                val appState = component.sdkBridgeProvider.get()
                val campaignHolder = component.purchaseProvider.get()
                val loadingPopupController = component.rvLoadingPopupProvider.get()
                val userPropertiesManager = component.foregroundProvider.get()
                RewardedVideoManager(
                    appScope,
                    adsManager,
                    debugDataStore,
                    generalDataStore,
                    campaignAnalytics,
                    analyticsComponents,
                    appState,
                    campaignHolder,
                    loadingPopupController,
                    userPropertiesManager
                ) as T
            }

            // No arguments.
            38 -> CampaignHolder() as T
            // The popup controller shares the one DialogManager.
            39 -> {
                val dialogManager = component.dialogManagerProvider.get()
                RvLoadingPopupController(dialogManager) as T
            }

            // No arguments.
            40 -> DialogManager() as T
            // PurchaseHandler takes ten values; ProductBonusController (42) pulls BoostersManager,
            // which reads Bootstrap.foregroundManager.
            41 -> {
                val appScope = component.configProvider.get()
                val productRepository = component.mediaProvider.get()
                val gandalfHolder = component.billingProvider.get()
                val campaignAnalytics = component.analyticsSenderProvider.get()
                val analyticsComponents = component.notificationManagerProvider.get()
                val bonusController = component.purchaseFlowProvider.get()
                val appState = component.sdkBridgeProvider.get()
                val campaignHolder = component.purchaseProvider.get()
                val remoteConfig = component.sessionTrackerProvider.get()
                val generalDataStore = component.analyticsProvider.get()
                PurchaseHandler(
                    appScope,
                    productRepository,
                    gandalfHolder,
                    campaignAnalytics,
                    analyticsComponents,
                    bonusController,
                    appState,
                    campaignHolder,
                    remoteConfig,
                    generalDataStore
                ) as T
            }

            // ProductBonusController takes eight values, among them BoostersManager, the
            // visibility tracker and the dialog counter.
            42 -> {
                val appScope = component.configProvider.get()
                val boostersManager = component.sessionStoreProvider.get()
                val generalDataStore = component.analyticsProvider.get()
                val visibilityTracker = component.timeProvider.get()
                val dialogObserver = component.dialogObserverProvider.get()
                val levelRepository = component.levelStatsProvider.get()
                val analyticsComponents = component.notificationManagerProvider.get()
                val userPropertiesManager = component.foregroundProvider.get()
                ProductBonusController(
                    appScope,
                    boostersManager,
                    generalDataStore,
                    visibilityTracker,
                    dialogObserver,
                    levelRepository,
                    analyticsComponents,
                    userPropertiesManager
                ) as T
            }

            // BoostersManager reads Bootstrap.foregroundManager directly, as cases 15, 27 and 55
            // do.
            43 -> {
                val appScope = component.configProvider.get()
                val generalDataStore = component.analyticsProvider.get()
                val gandalfHolder = component.billingProvider.get()
                val foregroundManager = Bootstrap.foregroundManager
                BoostersManager(appScope, generalDataStore, gandalfHolder, foregroundManager) as T
            }

            // No arguments.
            44 -> DialogVisibilityCounter() as T
            45 -> {
                // The style resource id is held as a nullable Int and passed with true; the
                // presenter built here is kept and shared.
                val style: Int? = R.style.PopupCreativeStyle
                CampaignDialogPresenter(style, true) as T
            }

            // RateReviewCampaignHandler takes CampaignAnalytics and the dialog counter.
            46 -> {
                val analytics = component.analyticsSenderProvider.get()
                val dialogObserver = component.dialogObserverProvider.get()
                RateReviewCampaignHandler(analytics, dialogObserver) as T
            }

            // InterCampaignHandler depends only on InterVideoManager.
            47 -> {
                val interVideoManager = component.interVideoProvider.get()
                InterCampaignHandler(interVideoManager) as T
            }

            48 -> {
                val presenter = component.presenterProvider.get()
                val analytics = component.analyticsSenderProvider.get()
                val dialogObserver = component.dialogObserverProvider.get()
                val dialogManager = component.dialogManagerProvider.get()
                // A new PromoWeightReader is created here and not kept by any provider, so cases
                // 48 and 49 each hold their own reader.
                val weightReader = PromoWeightReader()
                PromoCampaignHandler(presenter, analytics, dialogObserver, dialogManager, weightReader) as T
            }

            // Same construction as case 48, with its own PromoWeightReader.
            49 -> {
                val presenter = component.presenterProvider.get()
                val analytics = component.analyticsSenderProvider.get()
                val dialogObserver = component.dialogObserverProvider.get()
                val dialogManager = component.dialogManagerProvider.get()
                val weightReader = PromoWeightReader()
                PromoCampaignHandler(presenter, analytics, dialogObserver, dialogManager, weightReader) as T
            }

            // InAppCampaignHandler takes the shared presenter, analytics, PurchaseHandler and
            // dialog counter.
            50 -> {
                val presenter = component.presenterProvider.get()
                val analytics = component.analyticsSenderProvider.get()
                val purchaseManager = component.purchaseManagerProvider.get()
                val dialogObserver = component.dialogObserverProvider.get()
                InAppCampaignHandler(presenter, analytics, purchaseManager, dialogObserver) as T
            }

            // Same construction as case 50.
            51 -> {
                val presenter = component.presenterProvider.get()
                val analytics = component.analyticsSenderProvider.get()
                val purchaseManager = component.purchaseManagerProvider.get()
                val dialogObserver = component.dialogObserverProvider.get()
                InAppCampaignHandler(presenter, analytics, purchaseManager, dialogObserver) as T
            }

            // BannerCampaignHandler depends only on BannerManager.
            52 -> {
                val bannerManager = component.bannerManagerProvider.get()
                BannerCampaignHandler(bannerManager) as T
            }

            // BannerManager takes AppScope, AdsManager, GeneralDataStore and CampaignAnalytics.
            53 -> {
                val appScope = component.configProvider.get()
                val adsManager = component.adsManagerProvider.get()
                val generalDataStore = component.analyticsProvider.get()
                val campaignAnalytics = component.analyticsSenderProvider.get()
                BannerManager(appScope, adsManager, generalDataStore, campaignAnalytics) as T
            }

            // RewardedVideoCampaignHandler takes RewardedVideoManager and CampaignAnalytics.
            54 -> {
                val rewardedVideoManager = component.rewardedVideoProvider.get()
                val gandalfAnalytics = component.analyticsSenderProvider.get()
                RewardedVideoCampaignHandler(rewardedVideoManager, gandalfAnalytics) as T
            }

            // DailyGiftManager reads Bootstrap.foregroundManager directly, like case 43.
            55 -> {
                val appScope = component.configProvider.get()
                val generalDataStore = component.analyticsProvider.get()
                val gandalfHolder = component.billingProvider.get()
                val foregroundManager = Bootstrap.foregroundManager
                DailyGiftManager(appScope, generalDataStore, gandalfHolder, foregroundManager) as T
            }

            // InGameTutorialManager takes scope, holder, store, DialogManager and LevelRepository.
            56 -> {
                val appScope = component.configProvider.get()
                val gandalfHolder = component.billingProvider.get()
                val generalDataStore = component.analyticsProvider.get()
                val dialogManager = component.dialogManagerProvider.get()
                val levelRepository = component.levelStatsProvider.get()
                InGameTutorialManager(appScope, gandalfHolder, generalDataStore, dialogManager, levelRepository) as T
            }

            57 -> {
                // The capacity 11 matches the eleven puts below. Each key is a worker's full class
                // name as a string, so renaming or moving a worker class means changing its key
                // here too.
                val factories = MapBuilder.newMapBuilder<String, Provider<*>>(11)
                factories.put("com.jalralix.twins.notifications.chest.ChestNotificationWorker", component.chestWorkerFactoryProvider)
                factories.put("com.jalralix.twins.notifications.ixrerio.IxreRioNotificationWorker", component.ixreRioWorkerFactoryProvider)
                factories.put("com.jalralix.twins.notifications.daily_random.DailyRandomNotificationWorker", component.dailyRandomWorkerFactoryProvider)
                factories.put(
                    "com.jalralix.twins.notifications.level1NotFinished.Level1NotFinishedNotificationWorker",
                    component.level1WorkerFactoryProvider
                )
                factories.put(
                    "com.jalralix.twins.notifications.level2NotFinished.Level2NotFinishedNotificationWorker",
                    component.level2WorkerFactoryProvider
                )
                factories.put("com.jalralix.twins.notifications.morning.MorningNotificationWorker", component.morningWorkerFactoryProvider)
                factories.put("com.jalralix.twins.notifications.notStartPlaying15.NotStartPlaying15Worker", component.notStart15WorkerFactoryProvider)
                factories.put("com.jalralix.twins.notifications.notStartPlaying24.NotStartPlaying24Worker", component.notStart24WorkerFactoryProvider)
                factories.put("com.jalralix.twins.notifications.tutorNotFinished15.TutorNotFinished15Worker", component.tutor15WorkerFactoryProvider)
                factories.put("com.jalralix.twins.notifications.tutorNotFinished24.TutorNotFinished24Worker", component.tutor24WorkerFactoryProvider)
                factories.put("com.jalralix.twins.notifications.welcomeback.WelcomeBackNotificationWorker", component.welcomeBackWorkerFactoryProvider)
                // The map is cast to the type provideFactory expects without a check; each value
                // is a SingleCheck field, so a given worker factory is normally built once.
                WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
                    factories.build() as Map<String, Provider<WorkerAssistedFactory<out ListenableWorker>>>
                ) as T
            }

            // The factory reads chestProvider inside create(), not when the factory is built, so
            // NotificationPublisher is built at the first worker creation if nothing built it
            // earlier.
            58 -> object : ChestNotificationWorker_AssistedFactory {
                override fun create(context: Context, parameters: WorkerParameters): ChestNotificationWorker {
                    return ChestNotificationWorker(context, parameters, component.chestProvider.get())
                }
            } as T

            // NotificationPublisher takes the Application, RemoteConfig (6) and ConsentManager.
            59 -> {
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule)
                val remoteConfig = component.sessionTrackerProvider.get()
                val consentManager = component.prefsProvider.get()
                NotificationPublisher(application, remoteConfig, consentManager) as T
            }

            // Each create() passes three kept singletons; only context and parameters differ
            // between workers.
            60 -> object : IxreRioNotificationWorker_AssistedFactory {
                override fun create(context: Context, parameters: WorkerParameters): IxreRioNotificationWorker {
                    return IxreRioNotificationWorker(
                        context,
                        parameters,
                        component.sessionTimerProvider.get(),
                        component.chestProvider.get(),
                        component.localRewardProvider.get()
                    )
                }
            } as T

            // NotificationScheduler needs DailyGiftManager (55), which needs GandalfHolder and
            // Bootstrap.foregroundManager.
            61 -> {
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule)
                val generalDataStore = component.analyticsProvider.get()
                // A new TimeProvider is created here; since id 61 is DoubleCheck, the one kept
                // scheduler holds one TimeProvider.
                val timeProvider = TimeProvider()
                val dailyGiftManager = component.sessionTimerProvider.get()
                NotificationScheduler(application, generalDataStore, timeProvider, dailyGiftManager) as T
            }

            // This worker takes GeneralDataStore besides the publisher and scheduler.
            62 -> object : DailyRandomNotificationWorker_AssistedFactory {
                override fun create(context: Context, parameters: WorkerParameters): DailyRandomNotificationWorker {
                    return DailyRandomNotificationWorker(
                        context,
                        parameters,
                        component.analyticsProvider.get(),
                        component.chestProvider.get(),
                        component.localRewardProvider.get()
                    )
                }
            } as T

            // Like ids 64, 66, 67, 69 and 70, this factory passes only the publisher.
            63 -> object : Level1NotFinishedNotificationWorker_AssistedFactory {
                override fun create(context: Context, parameters: WorkerParameters): Level1NotFinishedNotificationWorker {
                    return Level1NotFinishedNotificationWorker(context, parameters, component.chestProvider.get())
                }
            } as T

            64 -> object : Level2NotFinishedNotificationWorker_AssistedFactory {
                override fun create(context: Context, parameters: WorkerParameters): Level2NotFinishedNotificationWorker {
                    return Level2NotFinishedNotificationWorker(context, parameters, component.chestProvider.get())
                }
            } as T

            // The morning worker gets both the publisher and the scheduler.
            65 -> object : MorningNotificationWorker_AssistedFactory {
                override fun create(context: Context, parameters: WorkerParameters): MorningNotificationWorker {
                    return MorningNotificationWorker(
                        context,
                        parameters,
                        component.chestProvider.get(),
                        component.localRewardProvider.get()
                    )
                }
            } as T

            66 -> object : NotStartPlaying15Worker_AssistedFactory {
                override fun create(context: Context, parameters: WorkerParameters): NotStartPlaying15Worker {
                    return NotStartPlaying15Worker(context, parameters, component.chestProvider.get())
                }
            } as T

            67 -> object : NotStartPlaying24Worker_AssistedFactory {
                override fun create(context: Context, parameters: WorkerParameters): NotStartPlaying24Worker {
                    return NotStartPlaying24Worker(context, parameters, component.chestProvider.get())
                }
            } as T

            // The 15 variant also gets GeneralDataStore, unlike the 24 variant in id 69.
            68 -> object : TutorNotFinished15Worker_AssistedFactory {
                override fun create(context: Context, parameters: WorkerParameters): TutorNotFinished15Worker {
                    return TutorNotFinished15Worker(
                        context,
                        parameters,
                        component.chestProvider.get(),
                        component.analyticsProvider.get()
                    )
                }
            } as T

            69 -> object : TutorNotFinished24Worker_AssistedFactory {
                override fun create(context: Context, parameters: WorkerParameters): TutorNotFinished24Worker {
                    return TutorNotFinished24Worker(context, parameters, component.chestProvider.get())
                }
            } as T

            70 -> object : WelcomeBackNotificationWorker_AssistedFactory {
                override fun create(context: Context, parameters: WorkerParameters): WelcomeBackNotificationWorker {
                    return WelcomeBackNotificationWorker(context, parameters, component.chestProvider.get())
                }
            } as T

            // RouterHolder wraps the kept ScreenRouter from id 72, not a new one.
            71 -> {
                val appRouter = component.routerProvider.get()
                RouterHolder<ScreenRouter>(appRouter) as T
            }

            // No arguments.
            72 -> ScreenRouter() as T
            // NavigationManager takes nine values, reading the same ScreenRouter that id 71 holds.
            73 -> {
                val appScope = component.configProvider.get()
                val screenRouter = component.routerProvider.get()
                val consentManager = component.prefsProvider.get()
                val appConfig = component.appProvider.get()
                val generalDataStore = component.analyticsProvider.get()
                val promoEventHub = component.companyPromoProvider.get()
                val levelRepository = component.levelStatsProvider.get()
                val seasonsManager = component.seasonManagerProvider.get()
                val consentController = component.adsConsentProvider.get()
                NavigationManager(
                    appScope,
                    screenRouter,
                    consentManager,
                    appConfig,
                    generalDataStore,
                    promoEventHub,
                    levelRepository,
                    seasonsManager,
                    consentController
                ) as T
            }

            // LocalNotificationsManager combines scheduler, publisher, store, touch observer,
            // LevelRepository and LevelChestManager.
            74 -> {
                val appScope = component.configProvider.get()
                val notificationScheduler = component.localRewardProvider.get()
                val notificationPublisher = component.chestProvider.get()
                val generalDataStore = component.analyticsProvider.get()
                val touchObserver = component.notificationSchedulerProvider.get()
                val levelRepository = component.levelStatsProvider.get()
                val levelChestManager = component.levelChestProvider.get()
                LocalNotificationsManager(
                    appScope,
                    notificationScheduler,
                    notificationPublisher,
                    generalDataStore,
                    touchObserver,
                    levelRepository,
                    levelChestManager
                ) as T
            }

            // GameTouchObserver depends only on GeneralDataStore.
            75 -> {
                val generalDataStore = component.analyticsProvider.get()
                GameTouchObserver(generalDataStore) as T
            }

            // LevelChestManager takes AppScope, GandalfHolder and ChestDataStore.
            76 -> {
                val appScope = component.configProvider.get()
                val gandalfHolder = component.billingProvider.get()
                val chestDataStore = component.levelChestInfoProvider.get()
                LevelChestManager(appScope, gandalfHolder, chestDataStore) as T
            }

            // ChestDataStore depends only on the Application.
            77 -> ChestDataStore(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule)) as T
            78 -> DialogBackgroundManager() as T
            79 -> PermissionManager() as T
            // EventsManager takes thirteen values; the GandalfManager read alone can build the
            // ads, purchase and campaign graphs if they don't exist yet.
            80 -> {
                val appScope = component.configProvider.get()
                val consentManager = component.prefsProvider.get()
                val generalDataStore = component.analyticsProvider.get()
                val analyticsComponents = component.notificationManagerProvider.get()
                val appState = component.sdkBridgeProvider.get()
                val boostersManager = component.sessionStoreProvider.get()
                val gandalfManager = component.gandalfManagerProvider.get()
                val levelRepository = component.levelStatsProvider.get()
                val campaignHolder = component.purchaseProvider.get()
                val seasonsManager = component.seasonManagerProvider.get()
                val rewardedVideoManager = component.rewardedVideoProvider.get()
                val bonusController = component.purchaseFlowProvider.get()
                val dialogManager = component.dialogManagerProvider.get()
                EventsManager(
                    appScope,
                    consentManager,
                    generalDataStore,
                    analyticsComponents,
                    appState,
                    boostersManager,
                    gandalfManager,
                    levelRepository,
                    campaignHolder,
                    seasonsManager,
                    rewardedVideoManager,
                    bonusController,
                    dialogManager
                ) as T
            }

            81 -> {
                val database = component.databaseProvider.get()
                // The DAO comes from the kept AppDatabase of id 18.
                val levelStatsDao = database.levelStatsDao()
                // Throws NullPointerException if the database returns a null DAO, so a null is
                // never kept by the DoubleCheck around this id.
                Preconditions.checkNotNullFromProvides(levelStatsDao)
                levelStatsDao as T
            }

            // GameDifficultyManager needs EventsManager (80), so it pulls the widest chain of any
            // case here.
            82 -> {
                val appScope = component.configProvider.get()
                val gandalfHolder = component.billingProvider.get()
                val generalDataStore = component.analyticsProvider.get()
                val userPropertiesManager = component.foregroundProvider.get()
                val eventsManager = component.appStateManagerProvider.get()
                GameDifficultyManager(appScope, gandalfHolder, generalDataStore, userPropertiesManager, eventsManager) as T
            }

            // LevelCompleteManager shares SeasonsManager, LevelRepository, DialogManager and
            // LevelChestManager with the other cases.
            83 -> {
                val appScope = component.configProvider.get()
                val seasonsManager = component.seasonManagerProvider.get()
                val levelRepository = component.levelStatsProvider.get()
                val dialogManager = component.dialogManagerProvider.get()
                val levelChestManager = component.levelChestProvider.get()
                LevelCompleteManager(appScope, seasonsManager, levelRepository, dialogManager, levelChestManager) as T
            }

            // GandalfLevelTracker takes AppScope, LevelRepository, GandalfHolder and
            // GeneralDataStore.
            84 -> {
                val appScope = component.configProvider.get()
                val levelRepository = component.levelStatsProvider.get()
                val gandalfHolder = component.billingProvider.get()
                val generalDataStore = component.analyticsProvider.get()
                GandalfLevelTracker(appScope, levelRepository, gandalfHolder, generalDataStore) as T
            }

            else -> throw AssertionError(id)
        }
    }

    /**
     * Each function builds a fresh object on every call; only the providers it reads keep their
     * results. Case 0 calls all the initializer builders once per run of that case.
     */
    companion object {
        @JvmStatic
        fun newBannerRouter(component: AppComponent): ActivityTrackerInitializer {
            return ActivityTrackerInitializer(
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule),
                component.timeProvider.get()
            )
        }

        @JvmStatic
        fun newPromoRouter(component: AppComponent): AnalyticsInitializer {
            return AnalyticsInitializer(component.notificationManagerProvider.get())
        }

        @JvmStatic
        fun newRateRouter(component: AppComponent): BillingInitializer {
            return BillingInitializer(
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule),
                component.appProvider.get(),
                component.mediaProvider.get()
            )
        }

        @JvmStatic
        fun newInterstitialRouter(component: AppComponent): ContentUpdateInitializer {
            return ContentUpdateInitializer(component.feedbackProvider.get())
        }

        @JvmStatic
        fun newDialogRouter(component: AppComponent): DailyGiftInitializer {
            return DailyGiftInitializer(component.sessionTimerProvider.get())
        }

        @JvmStatic
        fun newAdsRouter(component: AppComponent): DataStoreMigrationInitializer {
            return DataStoreMigrationInitializer(component.eventTrackerProvider.get())
        }

        @JvmStatic
        fun newGandalfRouter(component: AppComponent): GandalfInitializer {
            return GandalfInitializer(component.gandalfManagerProvider.get())
        }

        @JvmStatic
        fun newRewardRouter(component: AppComponent): PurchaseInitializer {
            return PurchaseInitializer(component.purchaseManagerProvider.get())
        }

        @JvmStatic
        fun newTutorialRouter(component: AppComponent): NoOpInitializer {
            // The returned manager is discarded; this call only makes sure InGameTutorialManager
            // is built and kept when case 0 runs.
            component.inGameTutorialProvider.get()
            return NoOpInitializer()
        }

        @JvmStatic
        fun newPromoCompanyRouter(component: AppComponent): MusicInitializer {
            return MusicInitializer(
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule),
                component.promoManagerProvider.get()
            )
        }

        @JvmStatic
        fun newLocalRouter(component: AppComponent): OneSignalInitializer {
            return OneSignalInitializer(
                component.prefsProvider.get(),
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule),
                component.configProvider.get(),
                component.appProvider.get(),
                component.analyticsProvider.get(),
                component.notificationManagerProvider.get()
            )
        }

        @JvmStatic
        fun newSeasonRouter(component: AppComponent): RemoteConfigInitializer {
            return RemoteConfigInitializer(component.sessionTrackerProvider.get())
        }

        /**
         * Builds its own FileCopier and LevelLoader on every call. Only case 27 calls it
         * here.
         */
        @JvmStatic
        fun newRemoteContentUpdater(component: AppComponent): RemoteContentUpdater {
            // The Application is read twice from the same module, once for FileCopier and once for
            // the new LevelLoader.
            val contextHolder = component.appModule
            return RemoteContentUpdater(
                component.httpClientProvider.get(),
                component.analyticsProvider.get(),
                FileCopier(ApplicationContextModule_ProvideApplicationFactory.provideApplication(contextHolder)),
                component.levelStatsProvider.get(),
                component.billingProvider.get(),
                LevelLoader(ApplicationContextModule_ProvideApplicationFactory.provideApplication(contextHolder))
            )
        }

        @JvmStatic
        fun newCompanyPromoRouter(component: AppComponent): SoundEffectInitializer {
            return SoundEffectInitializer(component.promoSchedulerProvider.get())
        }

        @JvmStatic
        fun newSoundRouter(component: AppComponent): ConfigInitializer {
            return ConfigInitializer(
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule),
                component.appProvider.get()
            )
        }

        @JvmStatic
        fun newLoggingRouter(component: AppComponent): TileThemeInitializer {
            return TileThemeInitializer(component.debugProvider.get())
        }

        @JvmStatic
        fun newTimerRouter(component: AppComponent): TimberInitializer {
            return TimberInitializer(component.appProvider.get())
        }

        @JvmStatic
        fun newProfileRouter(component: AppComponent): VibrationInitializer {
            return VibrationInitializer(component.dialogProvider.get())
        }
    }
}

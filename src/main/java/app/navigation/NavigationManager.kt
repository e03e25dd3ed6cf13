/*
 * Picks the app's first screens. navigateToInitialScreen checks whether the ad-consent flow has
 * finished. If it has not, it fires a promo event and opens the splash screen. If it has,
 * navigateOnConsentGiven reads the tutorial flag and either opens the tutorial alone or rebuilds
 * the stack as seasons list, themes list and game, using the season of the stored level.
 * openNextScreen hands off to PermissionOrStartAction, which can lead back to
 * navigateToInitialScreen.
 */
package app.navigation

import analytics.LevelSource
import com.jalralix.twins.ads.AdsConsentController
import com.jalralix.twins.company_promo.PromoEventHub
import com.jalralix.twins.seasons.Season
import com.jalralix.twins.seasons.SeasonsManager
import app.consent.ConsentManager
import app.di2.AppConfig
import app.di2.AppScope
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import app.prefs.GeneralDataStore
import app.prefs.IsTutorialCompletedFlow
import navigation.NavigationCommand
import app.stats.LevelRepository

@Singleton
class NavigationManager @Inject constructor(
  private val appScope: AppScope,
  val router: ScreenRouter,
  val consentManager: ConsentManager,
  val appConfig: AppConfig,
  private val generalDataStore: GeneralDataStore,
  val promoEventHub: PromoEventHub,
  private val levelRepository: LevelRepository,
  private val seasonsManager: SeasonsManager,
  private val consentController: AdsConsentController
) {
  /**
   * Nothing in this class writes the flag, so it stays false, and the game opens without the
   * pause, unless a caller sets it first.
   */
  var tutorialCompleted = false

  fun navigateOnConsentGiven(
    showPauseOnStart: Boolean
  ) {
    // Blocks until the tutorial flag has been read from the data store.
    runBlocking(
      context = EmptyCoroutineContext
    ) {
      // Only the first emitted value is taken, so later changes to the tutorial flag do not
      // trigger navigation again.
      IsTutorialCompletedFlow(generalDataStore.dataStore.data, generalDataStore).first()
    }.let { isTutorialCompleted ->
        if (isTutorialCompleted) {
          appScope.launch(Dispatchers.IO) {
            // With no stored level the index falls back to 0, and if no season matches that index,
            // Season.Yummy is used.
            val season = seasonsManager.getSeasonInfoForLevel(levelRepository.getLevel()?.levelIndex ?: 0) ?: Season.Yummy

            // Screens are opened back on the main thread after the lookup on the IO dispatcher.
            withContext(Dispatchers.Main) {
              router.openScreens(
                NavigationCommand(
                  fragmentProvider = SEASONS_LIST(),
                  tag = "SEASONS LIST",
                  allowStateLoss = true,
                ),
                NavigationCommand(
                  fragmentProvider = THEMES_LIST(
                    season = season
                  ),
                  tag = "THEMES LIST",
                  allowStateLoss = true,
                ),
                NavigationCommand(
                  fragmentProvider = GAME(
                    showPauseOnStart = showPauseOnStart,
                    levelOpenSource = LevelSource.TUTORIAL,
                  ),
                  tag = "GAME",
                  allowStateLoss = true,
                )
              )
            }
          }
        } else {
          router.openScreens(
            NavigationCommand(
              fragmentProvider = TUTORIAL(),
              tag = "TUTORIAL",
              allowStateLoss = true,
            )
          )
        }
      }
  }

  /**
   * The step after the company promo once consent is given: the same one the GDPR screen leads to.
   */
  fun openNextScreen() = PermissionOrStartAction(this).invoke()

  fun navigateToInitialScreen() {
    if (consentController.isConsentFlowCompleted()) {
      navigateOnConsentGiven(
        showPauseOnStart = tutorialCompleted
      )
    } else {
      // tryEmit does not suspend, and its result is ignored, so the event is dropped if the hub
      // cannot take it.
      promoEventHub.actions.tryEmit(Unit)

      router.openScreen(
        NavigationCommand(
          fragmentProvider = SPLASH(),
          tag = "SPLASH",
          allowStateLoss = false,
        )
      )
    }
  }

}

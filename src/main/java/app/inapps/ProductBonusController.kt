/*
 * Turns a ProductBonus into booster grants, an ads-off preference and analytics events, and keeps
 * boosters re-synced afterwards. grantBonus adds each booster type the bonus carries through
 * BoostersManager, writes the no-ads flag synchronously, then logs analytics in the background on
 * the app scope. removeBonus checks the same types but calls reapplyActive instead of adding
 * amounts. A collector started at construction reapplies every booster type whenever the activity
 * stops or a dialog hides, for the singleton's whole lifetime.
 */
package app.inapps

import analytics.AnalyticsComponents
import analytics.AnalyticsEvents
import analytics.BoosterProgressEvent
import analytics.OfferSource
import analytics.SourceLevelEvent
import analytics.UserPropertiesManager
import app.booster2.BoosterType
import app.booster2.BoostersManager
import app.di2.AppScope
import app.prefs.GeneralDataStore
import app.prefs.LastPlayedLevelIndexFlow
import app.prefs.setShouldHideAds
import app.stats.LevelRepository
import com.jalralix.twins.dialogs.DialogVisibilityCounter
import com.jalralix.twins.inapps.model.ProductBonus
import com.jalralix.twins.utils.ActivityVisibilityTracker
import com.jalralix.twins.utils.newSharedFlow
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@Singleton
class ProductBonusController @Inject constructor(
    private val appScope: AppScope,
    private val boostersManager: BoostersManager,
    private val generalDataStore: GeneralDataStore,
    private val activityTracker: ActivityVisibilityTracker,
    private val dialogObserver: DialogVisibilityCounter,
    private val levelRepository: LevelRepository,
    private val analytics: AnalyticsComponents,
    userPropertiesManager: UserPropertiesManager
) {

    val bonusFlow = newSharedFlow<ProductBonus>()

    /**
     * A booster type is granted only when its has-check passes, so each type the bonus carries
     * gets one addBooster call. isFreeReward is passed through unchanged, and bonusSource is used
     * only for analytics.
     */
    fun grantBonus(bonus: ProductBonus, isFreeReward: Boolean, bonusSource: OfferSource) {
        if (bonus.hasHints()) {
            boostersManager.addBooster(BoosterType.HINT, bonus.hintAmount, isFreeReward)
        }

        if (bonus.hasShuffles()) {
            boostersManager.addBooster(BoosterType.SHUFFLE, bonus.shuffleAmount, isFreeReward)
        }

        if (bonus.hasThemes()) {
            boostersManager.addBooster(BoosterType.THEME, bonus.themeAmount, isFreeReward)
        }
        if (bonus.hasWands()) {
            boostersManager.addBooster(BoosterType.WAND, bonus.wandAmount, isFreeReward)
        }
        if (bonus.hasRevives()) {
            boostersManager.addBooster(BoosterType.REVIVE, bonus.reviveAmount, isFreeReward)
        }
        if (bonus.hasSpins()) {
            boostersManager.addBooster(BoosterType.SPIN, bonus.spinAmount, isFreeReward)
        }
        if (bonus.hasFreezes()) {
            boostersManager.addBooster(BoosterType.FREEZE, bonus.freezeAmount, isFreeReward)
        }

        if (bonus.noAds) {
            // runBlocking blocks the caller until the IO write finishes, so the ads flag is stored
            // before grantBonus returns, even when called on the main thread.
            runBlocking {
                withContext(Dispatchers.IO) {
                    generalDataStore.setShouldHideAds(true)
                }
            }
        }


        // The analytics run asynchronously, so grantBonus returns before they are logged. If the
        // repository has no current level, nothing is logged.
        appScope.launch(Dispatchers.IO) {
            val currentLvl = levelRepository.getLevel() ?: return@launch
            val lastLvl =
                LastPlayedLevelIndexFlow(generalDataStore.dataStore.data, generalDataStore).first()
            val diff = generalDataStore.getDifficultyGrade()
            // levelIndex is zero-based here, so index 4 is reported as level 5. A missing
            // last-played value is reported as 1.
            val curr = currentLvl.levelIndex + 1
            val last = lastLvl ?: 1

            AnalyticsEvents.logEvent(
                analytics,
                "booster_received",
                BoosterProgressEvent(
                    bonusSource,
                    bonus.hintAmount,
                    bonus.shuffleAmount,
                    bonus.themeAmount,
                    bonus.wandAmount,
                    bonus.reviveAmount,
                    bonus.spinAmount,
                    curr,
                    last,
                    diff
                )
            )
            // Both events use the name booster_received. The first carries per-type amounts; the
            // second carries only the source, levels and difficulty grade.
            AnalyticsEvents.logEvent(
                analytics,
                "booster_received",
                SourceLevelEvent(bonusSource, curr, last, diff)
            )
        }
    }

    /**
     * Amounts are not subtracted; instead, each booster type present in the bonus is recomputed
     * through reapplyActive.
     */
    fun removeBonus(bonus: ProductBonus) {
        if (bonus.hasHints()) {
            boostersManager.reapplyActive(BoosterType.HINT)
        }

        if (bonus.hasShuffles()) {
            boostersManager.reapplyActive(BoosterType.SHUFFLE)
        }

        if (bonus.hasThemes()) {
            boostersManager.reapplyActive(BoosterType.THEME)
        }

        if (bonus.hasWands()) {
            boostersManager.reapplyActive(BoosterType.WAND)
        }

        if (bonus.hasRevives()) {
            boostersManager.reapplyActive(BoosterType.REVIVE)
        }

        if (bonus.hasSpins()) {
            boostersManager.reapplyActive(BoosterType.SPIN)
        }
        if (bonus.hasFreezes()) {
            boostersManager.reapplyActive(BoosterType.FREEZE)
        }

        if (bonus.noAds) {
            runBlocking {
                withContext(Dispatchers.IO) {
                    generalDataStore.setShouldHideAds(true)
                }
            }
        }
    }

    init {
        // Re-apply every booster when the activity stops or a dialog closes
        appScope.launch {
            // Activity-stop and dialog-hidden signals are merged into one stream, and only false
            // values pass the filters. The dialog side is debounced by 300 ms, so several hides
            // within that window trigger a single pass.
            merge(
                activityTracker.isStarted.filter { !it },
                dialogObserver.visibilityState.filter { !it }.debounce(300)
            ).collect {
                // Every BoosterType value is reapplied, not only the types in a particular bonus.
                BoosterType.values().forEach {
                    boostersManager.reapplyActive(it)
                }
            }
        }
    }
}

/*
 * EventsManager turns level, booster, reward, consent and screen happenings into analytics events
 * and, for many of them, campaign presentations through GandalfManager. Callers set the mutable
 * per-level fields (current level, pending open source, start info, usage counters), and the
 * tracking methods read them. Several of those reads happen later, inside coroutines on appScope,
 * rather than at the moment of the call. The init block starts two collectors that run for the
 * life of the scope: one for consent and one for rewarded-video bonuses. `currentLevel` must be
 * set before any level or revive tracking, or those methods return without logging anything.
 */
package analytics

import android.os.Bundle
import app.booster2.BoosterType
import app.booster2.BoostersManager
import app.booster2.getHintAmount
import app.booster2.getShuffleAmount
import app.booster2.getThemeAmount
import app.booster2.getWandAmount
import app.campaign.CampaignEvent
import app.campaign.CampaignHolder
import app.campaign.EventResult
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.gandalf.GandalfManager
import com.jalralix.twins.inapps.model.ProductBonus
import com.jalralix.twins.inapps.success.BonusSuccessDialogEntry
import com.jalralix.twins.seasons.Season
import com.jalralix.twins.seasons.SeasonsManager
import com.jalralix.twins.seasons.themes.ThemeCategory
import app.consent.ConsentManager
import app.di2.AppScope
import app.di2.AppState
import game.event.BoosterCompleteEvent
import game.event.ConnectionCompleteEvent
import game.event.Event2
import app.geometry.LevelScheme
import app.inapps.ProductBonusController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import app.levels.entities.Level2
import logging.Logger2
import app.prefs.GdprAcceptDateFlow
import app.prefs.GeneralDataStore
import app.rewards.RewardedVideoManager
import app.stats.LevelRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance, so every caller reads and writes the same per-level fields and counters
 * below.
 */
@Singleton
class EventsManager @Inject constructor(
    val appScope: AppScope,
    private val gdpr: ConsentManager,
    val generalDataStore: GeneralDataStore,
    val analytics: AnalyticsComponents,
    val appLaunchInfoHolder: AppState,
    val boostersManager: BoostersManager,
    val gandalfManager: GandalfManager,
    val levelRepository: LevelRepository,
    private val campaignAnalyticsInfoHolder: CampaignHolder,
    val seasonsManager: SeasonsManager,
    private val rewardedVideoManager: RewardedVideoManager,
    private val bonusController: ProductBonusController,
    private val dialogManager: DialogManager,
) {

    /**
     * When this is null, trackLevelExit, trackLevelOpened, onReviveSuccessful and loadBoosterUsage
     * all return early without logging.
     */
    var currentLevel: Level2? = null
    /**
     * This source is reported by trackLevelOpened on the first ConnectionCompleteEvent that
     * arrives while isLevelStarted is false. If it is null at that moment, no open is logged, yet
     * the started flag still flips to true.
     */
    var pendingLevelOpen: LevelSource? = null
    /**
     * Only its timeMs is used, as the exit time in level_exit. A null value is sent as 0.
     */
    var levelStartInfo: LevelScheme? = null
    /**
     * This class only ever sets the flag to true, in onGameEvent. Once it is true, the level is
     * reported as STARTED, attempts are no longer incremented, and the LEVEL_OPEN campaign is no
     * longer presented.
     */
    var isLevelStarted = false

    /**
     * The usage counters go unchanged into the level_exit payload. This class never increments or
     * clears them, so they stay at whatever value callers last wrote.
     */
    var hintsUsed: Int = 0
    var wandsUsed: Int = 0
    var shufflesUsed: Int = 0
    var themesUsed: Int = 0
    var revivesUsed: Int = 0

    init {
        // Each time consent is granted (each true emission), the stored accept date is read once.
        // terms_accepted is logged only when no date is stored, so a repeated grant logs it again
        // while the date is still missing.
        appScope.launch {
            gdpr.granted.asFlow()
                .filter { it }
                .collect {
                    // first() takes the flow's current value, so each grant reads one snapshot of
                    // the stored date instead of subscribing to it.
                    val prefs = GdprAcceptDateFlow(generalDataStore.dataStore.data, generalDataStore).first()
                    if (prefs == null) {
                        analytics.logEvent("terms_accepted", TermsAcceptedEvent)
                    }
                }
        }
        appScope.launch {
            // Nulls are dropped, so only actual rewards reach the grant and reset steps below.
            rewardedVideoManager.observeRewards("gandalf")
                .filterNotNull()
                .collect { reward ->
                    val bonus = reward.product.productBonus
                    val trackable = reward.isTrackable
                    // The bonus is granted with the REWARD source before the manager is reset and
                    // before any campaign is considered.
                    bonusController.grantBonus(bonus, trackable, OfferSource.REWARD)

                    rewardedVideoManager.reset()

                    // `let` here only passes the bonus along. The campaign event is read from the
                    // holder at the moment the reward arrives.
                    val result = bonus.let {
                        trackRewardedBonusReceived(
                            campaignEvent = campaignAnalyticsInfoHolder.currentEvent,
                            bonus = it
                        )
                    }
                    // A campaign result from the rewarded-bonus event wins. The success dialog
                    // appears only when there is no result and the reward is trackable, so an
                    // untrackable reward with no campaign shows nothing.
                    if (result != null) {
                        gandalfManager.presentCampaign(result)
                    } else if (trackable) {
                        dialogManager.show(BonusSuccessDialogEntry(bonus))
                    }
                }
        }
    }

    /**
     * Returns null when there is no current level or the repository has no level. Indices are
     * converted to 1-based, so a stored levelIndex of 4 is reported as 5.
     */
    suspend fun loadBoosterUsage(type: BoosterType): BoosterAnalyticParams? {
        val lvl = currentLevel ?: return null
        val nextLevel = levelRepository.getLevel() ?: return null
        return BoosterAnalyticParams(
            currentLevelIndex = lvl.levelIndex + 1,
            nextLevelIndex = nextLevel.levelIndex + 1,
            appLaunchLabel = appLaunchInfoHolder.label,
            boosterType = type,
            gradeType = generalDataStore.getDifficultyGrade()
        )
    }

    fun onGameEvent(event: Event2) {
        when (event) {
            is ConnectionCompleteEvent -> {
                // Only the first connection after the flag was false triggers the open tracking.
                // Later connections in the same level are ignored.
                if (!isLevelStarted) {
                    isLevelStarted = true
                    pendingLevelOpen?.let { trackLevelOpened(it) }
                }
            }
            is BoosterCompleteEvent -> {
                // Auto boosters never count toward the empty-booster checks below.
                if (!event.isAutoBooster) {
                    // Initialization runs before amountByType is read, so the lookup is made
                    // against initialized amounts.
                    boostersManager.ensureInitialized()
                    var amount = boostersManager.amountByType[event.booster]
                    // The branch runs only when the amount is exactly 0. A type missing from the
                    // map gives null, which is not equal to 0, so nothing happens in that case.
                    if (amount?.amount == 0) {
                        // This coroutine runs on IO, and the campaign below is presented on the
                        // calling thread without waiting for it.
                        appScope.launch(Dispatchers.IO) {
                            boosterCompleteAction(event)
                        }

                        // Booster types without an empty-booster campaign event map to null, and
                        // no campaign is presented for them.
                        val campaignEvent = when (event.booster) {
                            BoosterType.HINT -> CampaignEvent.BOOSTER_EMPTY_HINT
                            BoosterType.WAND -> CampaignEvent.BOOSTER_EMPTY_WAND
                            BoosterType.SHUFFLE -> CampaignEvent.BOOSTER_EMPTY_SHUFFLE
                            BoosterType.THEME -> CampaignEvent.BOOSTER_EMPTY_THEME
                            BoosterType.FREEZE -> CampaignEvent.BOOSTER_EMPTY_FREEZE
                            BoosterType.SPIN -> CampaignEvent.BOOSTER_EMPTY_SPIN
                            else -> null
                        }
                        if (campaignEvent != null) {
                            gandalfManager.presentCampaign(campaignEvent)
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    fun trackLevelExit(
        levelExitReason: LevelExitReason,
        exitTilesRemaining: Int?,
        failedMatches: Int?,
    ) {
        Logger2.forest.debug("Track level exit. Exit reason - ${levelExitReason.key}")
        // The checks for a current level and a season theme happen synchronously. If either is
        // missing, neither exit event is logged.
        val lvl = currentLevel ?: return
        val exitTime = levelStartInfo?.timeMs ?: 0L
        val currentLevelIndex = lvl.levelIndex + 1
        val season = seasonsManager.getThemeForLevel(lvl.levelIndex) ?: return
        // Attempts, the started flag, the counters and the grade are read when this coroutine
        // runs, not at the moment of the call.
        appScope.launch(Dispatchers.IO) {
            val iterations = levelRepository.getAttempts(lvl.id)
            // Without a next level, both exit events are skipped.
            val nextLevel = levelRepository.getLevel() ?: return@launch
            val progress = if (isLevelStarted) LevelStatus.STARTED else LevelStatus.NOT_STARTED
            val grade = generalDataStore.getDifficultyGrade()
            // Two payloads are logged under the same level_exit name. A null tile count or
            // failed-match count is sent as 0.
            analytics.logEvent(
                "level_exit",
                LevelFinishEvent2(
                    currentLevelIndex,
                    season.id,
                    hintsUsed,
                    shufflesUsed,
                    wandsUsed,
                    themesUsed,
                    revivesUsed,
                    progress,
                    exitTilesRemaining ?: 0,
                    iterations,
                    levelExitReason,
                    failedMatches ?: 0,
                    exitTime,
                    nextLevel.levelIndex + 1,
                    grade,
                    appLaunchInfoHolder.label
                )
            )
            // This is the shorter level_exit payload: index, progress, reason, grade and launch
            // label.
            analytics.logEvent(
                "level_exit",
                LevelExitEvent(
                    currentLevelIndex,
                    progress,
                    levelExitReason,
                    grade,
                    appLaunchInfoHolder.label
                )
            )
        }
    }

    fun trackLevelOpened(source: LevelSource) {
        Logger2.forest.debug("Track level open. Is started - ${isLevelStarted}")
        val lvl = currentLevel ?: return
        val season = seasonsManager.getThemeForLevel(lvl.levelIndex) ?: return
        appScope.launch(Dispatchers.IO) {
            // Before the level starts, the attempt count is pre-incremented, saved and reported.
            // For example, a stored 2 becomes 3 in both the database and the event. After the
            // start, the stored value is reported unchanged.
            var attempts = levelRepository.getAttempts(lvl.id)
            if (!isLevelStarted) {
                levelRepository.levelDao.updateAttempts(lvl.id, ++attempts)
            }
            val progress = if (isLevelStarted) LevelStatus.STARTED else LevelStatus.NOT_STARTED
            val levelType = if (lvl.isComplete) LevelCompletion.COMPLETED else LevelCompletion.UNCOMPLETED
            val currentLevelIndex = lvl.levelIndex + 1
            // Current booster stock, not usage, goes into level_open.
            val hints = boostersManager.getHintAmount()
            val shuffles = boostersManager.getShuffleAmount()
            val wand = boostersManager.getWandAmount()
            val theme = boostersManager.getThemeAmount()
            val grade = generalDataStore.getDifficultyGrade()
            // Two level_open payloads are logged. The two false values are positional arguments
            // whose meaning is defined by LevelCompleteEvent.
            analytics.logEvent(
                "level_open",
                LevelCompleteEvent(
                    currentLevelIndex,
                    season.id,
                    progress,
                    attempts,
                    false,
                    false,
                    source,
                    levelType,
                    hints,
                    shuffles,
                    wand,
                    theme,
                    grade,
                    appLaunchInfoHolder.label,
                )
            )
            analytics.logEvent(
                "level_open",
                LevelStartEvent(
                    currentLevelIndex,
                    source,
                    grade,
                    appLaunchInfoHolder.label,
                )
            )

            // The LEVEL_OPEN campaign is presented only for a level that has not started and was
            // not opened by AUTO_START. The booster amounts are read again for its properties, and
            // level_number is an Int while the other values are strings.
            val defaultProps = if (progress != LevelStatus.STARTED && source != LevelSource.AUTO_START) {
                mapOf(
                    "level_number" to lvl.levelIndex + 1,
                    "level_progress" to progress.key,
                    "level_attempts" to attempts.toString(),
                    "source" to source.key,
                    "level_type" to levelType.key,
                    "booster_hint" to boostersManager.getHintAmount().toString(),
                    "booster_shuffle" to boostersManager.getShuffleAmount().toString(),
                    "booster_wand" to boostersManager.getWandAmount().toString(),
                    "booster_theme" to boostersManager.getThemeAmount().toString(),
                    "chest_closed" to "false",
                    "chest_used_double" to "false",
                )
            } else {
                null
            }
            if (defaultProps != null) {
                gandalfManager.presentCampaign(CampaignEvent.LEVEL_OPEN, defaultProps)
            }
        }
    }

    fun trackOfferTap(campaignName: String, source: GameScreen) {
        analytics.logEvent("offer_tap", CampaignEventBuilder(campaignName, source))
    }

    fun trackOfferScreenShow(source: GameScreen) {
        Logger2.forest.debug("Track offer screen show. Source${source.key}")
        // The source is always included, and level_number is added only when a current level is
        // set. For example, a levelIndex of 9 is sent as 10.
        val props = mutableMapOf<String, Any>("source" to source.key)
        currentLevel?.let {
            props["level_number"] = it.levelIndex + 1
        }
        // The campaign is presented first because its return value goes into the offer event.
        val campaign = gandalfManager.presentCampaign(CampaignEvent.OFFER, props)
        analytics.logEvent("offer", CampaignSourceEvent(campaign, source))
    }

    fun onReviveSuccessful(source: ReviveScreen) {
        Logger2.forest.debug("Track revive successful")
        val lvl = currentLevel ?: return
        // This coroutine uses appScope's own dispatcher, not IO. Without a next level, nothing is
        // logged.
        appScope.launch {
            val nextLevel = levelRepository.getLevel() ?: return@launch
            val currentIndex = lvl.levelIndex + 1
            val nextIndex = nextLevel.levelIndex + 1
            val grade = generalDataStore.getDifficultyGrade()
            analytics.logEvent("revive_successful", ReviveSuccessfulEvent(currentIndex, nextIndex, source, grade))
        }
    }

    /**
     * The promo source comes from the event passed in, while the initial source and promo name
     * come from the holder's pending values. The analytics event gets these raw, possibly null.
     * The campaign parameters get the string "null" instead, so the handler sees no null values.
     */
    fun trackRewardedBonusReceived(campaignEvent: CampaignEvent?, bonus: ProductBonus): EventResult? {
        val defaultProps = mapOf("ARG_ORIGINAL_BONUS" to bonus)
        val promoSource = campaignEvent?.key
        val initialPromoSource = campaignAnalyticsInfoHolder.pendingEvent?.key
        val promoName = campaignAnalyticsInfoHolder.pendingCampaign?.name
        val type = bonus.boosterTypeName()
        analytics.logEvent("rewarded_bonus_received", PromoEvent(promoSource, promoName, type, initialPromoSource))
        val extraProps = mapOf(
            "promo_source" to (promoSource ?: "null"),
            "initial_source" to (initialPromoSource ?: "null"),
            "promo_name" to (promoName ?: "null"),
            "type" to type
        )
        // The init reward collector uses the returned result to choose between presenting that
        // campaign and showing the success dialog.
        return gandalfManager.handleEvent(
            event = CampaignEvent.REWARDED_BONUS_RECEIVED,
            eventParams = extraProps,
            presentParams = defaultProps
        )
    }

    fun logWelcomeBackWelcome(bonus: ProductBonus) {
        analytics.logEvent("welcome_back_welcome", BonusBoosterEvent(bonus))
    }

    fun logWelcomeBackDouble(bonus: ProductBonus) {
        analytics.logEvent("welcome_back_double", BonusBoosterEvent(bonus))
    }

    fun trackTutorialScreen(progress: ProgressState) {
        // The campaign is presented before the tutorial_screen event is logged.
        val customProperties = mapOf("progress" to progress.key)
        gandalfManager.presentCampaign(CampaignEvent.TUTORIAL_SCREEN, customProperties)
        analytics.logEvent("tutorial_screen", ProgressEventBuilder(progress))
    }

    fun trackWinScreenShow(theme: ThemeCategory? = null, season: Season? = null) {
        Logger2.forest.debug("Track win screen show")
        // Besides win_screen, the call below also presents the OFFER campaign and logs offer with
        // the WIN_SCREEN source. Both theme and season may be null.
        analytics.logEvent("win_screen", SeasonEndEvent(season, theme))
        trackOfferScreenShow(GameScreen.WIN_SCREEN)
    }

    fun trackBoosterUsed(type: BoosterType) {
        Logger2.forest.debug("Track $type booster used")
        // Runs on IO because loadBoosterUsage queries the repository. When it returns null,
        // neither booster_used nor the BOOSTER_USED campaign happens.
        appScope.launch(Dispatchers.IO) {
            val params = loadBoosterUsage(type) ?: return@launch
            analytics.logEvent("booster_used", SeasonTypeEvent(params))
            gandalfManager.presentCampaign(CampaignEvent.BOOSTER_USED, mapOf(
                "type" to type.boosterTypeName(),
                "level_number" to params.currentLevelIndex
            ))
        }
    }

    /**
     * The app came to the foreground: how long it was away and whether it was a cold or hot
     * start, then the app-launch campaign.
     */
    fun onAppLaunch() {
        // The event name is the APP_LAUNCH campaign key itself, so the analytics event and the
        // campaign share one name.
        analytics.logEvent(
            CampaignEvent.APP_LAUNCH.key,
            AwayTimeEvent(appLaunchInfoHolder.timestamp, appLaunchInfoHolder.temperature.key)
        )
        gandalfManager.presentCampaign(CampaignEvent.APP_LAUNCH)
    }

    fun onSessionStarted() {
        // This event is logged with no payload, under the same key as the campaign presented next.
        analytics.logEvent(CampaignEvent.SESSION_STARTED.key, null)
        gandalfManager.presentCampaign(CampaignEvent.SESSION_STARTED)
    }

    /**
     * The app was opened from a notification; the launch label holds its id.
     */
    fun onNotificationOpened(extras: Bundle?) {
        // The launch label and the raw extras, which may be null, go to the payload builder as
        // they are.
        analytics.logEvent("notification_opened", PushOriginEventLambda(appLaunchInfoHolder.label, extras))
    }

    fun onWelcomeBackNotification() {
        // The lambda receives this manager and is invoked right away, on the caller's thread.
        WelcomeBackNotificationLambda(this).invoke()
    }

    fun tutorialSkip(progress: ProgressState) {
        analytics.logEvent("tutorial_skip", ProgressResetEventBuilder(progress))
    }

    /**
     * The pause screen was opened; its offer screen and the buttons' campaigns are presented by
     * the pause screen itself.
     */
    fun trackGamePause() {
        // The screen's key is used as the event name, with no payload.
        analytics.logEvent(GameScreen.PAUSE_SCREEN.key, null)
    }

    /**
     * The three pause-button variants only log. No campaign is presented for them here, unlike the
     * win screen's Next button.
     */
    fun trackGamePauseContinue() = trackScreenAction(CampaignEvent.PAUSE_CONTINUE)

    fun trackGamePauseRestart() = trackScreenAction(CampaignEvent.PAUSE_RESTART)

    fun trackGamePauseToLevels() = trackScreenAction(CampaignEvent.PAUSE_TO_LEVELS)

    /** Win screen's Next: logged, then offered to the campaigns (nothing else presents it). */
    fun trackWinScreenNextClick() {
        trackScreenAction(CampaignEvent.WIN_SCREEN_NEXT_LEVEL)
        gandalfManager.presentCampaign(CampaignEvent.WIN_SCREEN_NEXT_LEVEL)
    }

    /** A button on the pause or win screen, logged under the campaign event's key. */
    private fun trackScreenAction(event: CampaignEvent) {
        analytics.logEvent(event.key, null)
    }
}

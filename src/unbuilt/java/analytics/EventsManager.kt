package analytics

import analytics.AnalyticsEvents.Companion.boosterTypeName
import analytics.AnalyticsEvents.Companion.logEvent
import app.booster2.BoosterType
import app.booster2.BoostersManager
import booster.getHintAmount
import booster.getShuffleAmount
import booster.getThemeAmount
import booster.getWandAmount
import campaign.CampaignEvent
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
import event.GameEvent
import app.geometry.LevelScheme
import app.inapps.ProductBonusController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import level.Level
import level.levelNumber
import logging.Logger
import app.prefs.GdprAcceptDateFlow
import app.prefs.GeneralDataStore
import app.rewards.RewardedVideoManager
import app.stats.LevelRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventsManager @Inject constructor(
    private val appScope: AppScope,
    private val gdpr: ConsentManager,
    private val generalDataStore: GeneralDataStore,
    private val analytics: AnalyticsClient,
    private val appLaunchInfoHolder: AppState,
    private val boostersManager: BoostersManager,
    private val gandalfManager: GandalfManager,
    private val levelRepository: LevelRepository,
    private val campaignAnalyticsInfoHolder: CampaignHolder,
    private val seasonsManager: SeasonsManager,
    private val rewardedVideoManager: RewardedVideoManager,
    private val bonusController: ProductBonusController,
    private val dialogManager: DialogManager,
) {

    /**
     * Level state shared by the tracking methods. When there is no current level, level open,
     * level exit, revive and booster tracking log nothing.
     */
    var currentLevel: Level? = null
    var pendingLevelOpen: LevelSource? = null
    var levelStartInfo: LevelScheme? = null
    var isLevelStarted = false

    /**
     * Reported by trackLevelExit as they stand. This class does not reset them.
     */
    var hintsUsed: Int = 0
    var wandsUsed: Int = 0
    var shufflesUsed: Int = 0
    var themesUsed: Int = 0
    var freezesUsed: Int = 0

    init {
        appScope.launch {
            mm.e_2.a(gdpr.granted)
                .filter { it }
                .collect {
                    // Fires on every true emission but logs only while no accept date is stored.
                    val prefs = GdprAcceptDateFlow(generalDataStore.dataStore.data, generalDataStore).first()
                    if (prefs == null) {
                        analytics.logEvent("terms_accepted", TermsAcceptedEvent)
                    }
                }
        }
        appScope.launch {
            rewardedVideoManager.observeRewards("gandalf")
                .collect { reward ->
                    val bonus = reward.product.bonus
                    val trackable = reward.isTrackable
                    // The bonus is granted before the reward state is reset and before any
                    // campaign or dialog is shown.
                    bonusController.grantBonus(bonus, trackable, BonusSource.REWARD)

                    rewardedVideoManager.reset()

                    val result = bonus.let {
                        trackRewardedBonusReceived(
                            campaignEvent = campaignAnalyticsInfoHolder.currentEvent,
                            bonus = it
                        )
                    }
                    // A campaign result from the rewarded-bonus event takes priority. The success
                    // dialog is shown only when there is no result and the reward is trackable.
                    if (result != null) {
                        gandalfManager.presentCampaign(result)
                    } else if (trackable) {
                        dialogManager.show(
                            entry = BonusSuccessDialogEntry(bonus),
                            priority = DialogPriority.DEFAULT
                        )
                    }
                }
        }
    }

    /**
     * Returns null when either the current level or the stored current level is missing.
     * trackBoosterUsed then logs nothing.
     */
    private suspend fun loadBoosterUsage(type: BoosterType): BoosterAnalyticParams? {
        val lvl = currentLevel ?: return null
        val nextLevel = levelRepository.dao.getCurrentLevel() ?: return null
        return BoosterAnalyticParams(
            currentLevelIndex = lvl.index + 1,
            nextLevelIndex = nextLevel.index + 1,
            appLaunchLabel = appLaunchInfoHolder.label,
            boosterType = type,
            gradeType = generalDataStore.getDifficultyGrade()
        )
    }

    fun onGameEvent(event: GameEvent) {
        when (event) {
            is ConnectionCompleteEvent -> {
                // The flag flips only once, so only the first connection of a level reports the
                // pending open. Later connections are ignored until something outside this method
                // clears the flag.
                if (!isLevelStarted) {
                    isLevelStarted = true
                    // The flag is already true here, so trackLevelOpened reports STARTED, leaves
                    // the attempt count unchanged and presents no LEVEL_OPEN campaign.
                    pendingLevelOpen?.let { trackLevelOpened(it) }
                }
            }
            is BoosterCompleteEvent -> {
                if (!event.isAutoBooster) {
                    boostersManager.ensureInitialized()
                    var amount = boostersManager.amountByType[event.booster]
                    // A missing entry for the booster gives null, not 0, so only a known count
                    // that has dropped to exactly zero triggers the empty-booster handling.
                    if (amount?.amount == 0) {
                        appScope.launch(Dispatchers.IO) {
                            BoosterCompleteAction(this@EventsManager, event).run()
                        }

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
        Logger.log("Track level exit. Exit reason - ${levelExitReason.key}")
        val lvl = currentLevel ?: return
        // Without scheme timing, 0 is reported as the exit time.
        val exitTime = levelStartInfo?.timeMs ?: 0L
        val currentLevelIndex = lvl.index + 1
        // A level with no theme from the seasons manager logs no exit event.
        val season = seasonsManager.getThemeForLevel(lvl.index) ?: return
        appScope.launch(Dispatchers.IO) {
            val iterations = levelRepository.getAttempts(lvl.id)
            val nextLevel = levelRepository.dao.getCurrentLevel() ?: return@launch
            // Read at run time, so a level started after the call is reported as STARTED.
            val progress = if (isLevelStarted) LevelStatus.STARTED else LevelStatus.NOT_STARTED
            val grade = generalDataStore.getDifficultyGrade()
            // Two events are logged under the same "level_exit" name: a detailed one and a compact
            // one.
            analytics.logEvent(
                "level_exit",
                LevelFinishEvent(
                    currentLevelIndex,
                    season.id,
                    hintsUsed,
                    wandsUsed,
                    shufflesUsed,
                    themesUsed,
                    freezesUsed,
                    progress,
                    exitTilesRemaining ?: 0,
                    iterations,
                    levelExitReason,
                    failedMatches ?: 0,
                    exitTime,
                    nextLevel.index + 1,
                    grade,
                    appLaunchInfoHolder.label
                )
            )
            analytics.logEvent(
                "level_exit",
                LevelExitEvent(
                    level = currentLevelIndex,
                    levelProgress = progress,
                    exitPlace = levelExitReason,
                    gradeType = grade,
                    appLaunchLabel = appLaunchInfoHolder.label
                )
            )
        }
    }

    fun trackLevelOpened(source: LevelSource) {
        Logger.log("Track level open. Is started - ${isLevelStarted}")
        val lvl = currentLevel ?: return
        // A level with no theme from the seasons manager logs no open event.
        val season = seasonsManager.getThemeForLevel(lvl.index) ?: return
        appScope.launch(Dispatchers.IO) {
            var attempts = levelRepository.getAttempts(lvl.id)
            // The flag is read when the coroutine runs, not when the method is called. The stored
            // attempt count grows only for an open that happens before play starts, for example 2
            // becomes 3 and 3 is reported.
            if (!isLevelStarted) {
                levelRepository.dao.setAttempts(lvl.id, ++attempts)
            }
            val progress = if (isLevelStarted) LevelStatus.STARTED else LevelStatus.NOT_STARTED
            val levelType = if (lvl.isCompleted) LevelCompletionType.COMPLETED else LevelCompletionType.UNCOMPLETED
            val currentLevelIndex = lvl.index + 1
            val hints = boostersManager.getHintAmount()
            val shuffles = boostersManager.getShuffleAmount()
            val wand = boostersManager.getWandAmount()
            val theme = boostersManager.getThemeAmount()
            val grade = generalDataStore.getDifficultyGrade()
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
                    level = currentLevelIndex,
                    source = source,
                    gradeType = grade,
                    appLaunchLabel = appLaunchInfoHolder.label,
                )
            )

            // The campaign is shown only for a fresh, unstarted open that the user asked for.
            // Started levels and AUTO_START opens produce null and show nothing.
            val defaultProps = if (progress != LevelStatus.STARTED && source != LevelSource.AUTO_START) {
                mapOf(
                    "level_number" to lvl.levelNumber(),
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
        Logger.log("Track offer screen show. Source${source.key}")
        // Mutable so that level_number is added only when a level is loaded.
        val props = mutableMapOf<String, Any?>("source" to source.key)
        currentLevel?.let {
            props["level_number"] = it.levelNumber()
        }
        // The presented campaign is included in the offer event.
        val campaign = gandalfManager.presentCampaign(CampaignEvent.OFFER, props)
        analytics.logEvent("offer", OfferEvent(campaign, source))
    }

    fun onReviveSuccessful(source: ReviveScreen) {
        Logger.log("Track revive successful")
        val lvl = currentLevel ?: return
        // Runs on the app scope's own dispatcher, unlike the other database reads here, which use
        // IO.
        appScope.launch {
            val nextLevel = levelRepository.dao.getCurrentLevel() ?: return@launch
            val currentIndex = lvl.index + 1
            val nextIndex = nextLevel.index + 1
            val grade = generalDataStore.getDifficultyGrade()
            analytics.logEvent("revive_successful", ReviveSuccessfulEvent(currentIndex, nextIndex, source, grade))
        }
    }

    fun trackRewardedBonusReceived(campaignEvent: CampaignEvent?, bonus: ProductBonus): EventResult? {
        // The granted bonus is passed as a default property so the campaign handler can see it.
        val defaultProps = mapOf("ARG_ORIGINAL_BONUS" to bonus)
        val promoSource = campaignEvent?.key
        val initialPromoSource = campaignAnalyticsInfoHolder.pendingEvent?.key
        val promoName = campaignAnalyticsInfoHolder.pendingCampaign?.name
        val type = bonus.bonusTypeName()
        analytics.logEvent("rewarded_bonus_received", PromoEvent(promoSource, promoName, type, initialPromoSource))
        // Missing sources and names are sent as the literal string "null" so every property value
        // is non-null.
        val extraProps = mapOf(
            "promo_source" to (promoSource ?: "null"),
            "initial_source" to (initialPromoSource ?: "null"),
            "promo_name" to (promoName ?: "null"),
            "type" to type
        )
        return gandalfManager.handleEvent(
            event = CampaignEvent.REWARDED_BONUS_RECEIVED,
            properties = extraProps,
            defaultProperties = defaultProps
        )
    }

    fun trackTutorialScreen(progress: ProgressState) {
        val customProperties = mapOf("progress" to progress.key)
        gandalfManager.presentCampaign(CampaignEvent.TUTORIAL_SCREEN, customProperties)
        analytics.logEvent("tutorial_screen", ProgressEventBuilder(progress))
    }

    fun trackWinScreenShow(theme: ThemeCategory? = null, season: Season? = null) {
        Logger.log("Track win screen show")
        analytics.logEvent("win_screen", WinScreenEvent(season, theme))
        // A win screen also counts as an offer screen shown from WIN_SCREEN.
        trackOfferScreenShow(GameScreen.WIN_SCREEN)
    }

    fun trackBoosterUsed(type: BoosterType) {
        Logger.log("Track $type booster used")
        appScope.launch(Dispatchers.IO) {
            val params = loadBoosterUsage(type) ?: return@launch
            analytics.logEvent("booster_used", SeasonTypeEvent(params))
            gandalfManager.presentCampaign(CampaignEvent.BOOSTER_USED, mapOf(
                "type" to type.boosterTypeName(),
                "level_number" to params.currentLevelIndex
            ))
        }
    }
}

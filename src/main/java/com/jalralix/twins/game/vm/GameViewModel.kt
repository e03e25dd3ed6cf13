/*
 * Backs the game screen: it starts levels, feeds every game event to analytics, sound, vibration,
 * timers, touch tracking and the points counter, and ends each level with win or loss bookkeeping.
 * handleGameEvent is the single entry point; it returns the EventDispatcher result, and booster
 * handlers use that result to decide whether to consume a booster. A level runs from
 * onViewCreationCompleted or a restart or next-level request into startGame, which launches
 * StartGameCoroutine; onGameStart then publishes the level and resets per-level counters, and
 * onGameFinish handles the outcome. _level, openSource, levelScheme and the gameTouchObserver
 * flags are shared across these steps, and onGameFinish returns early when _level is still null.
 * The timers and observers are started in init and tied to viewModelScope, and onCleared and the
 * pause and resume overrides stop or re-enable them.
 */
package com.jalralix.twins.game.vm

import analytics.EventsManager
import analytics.GandalfLevelTracker
import analytics.LevelCompletedCoroutine
import analytics.LevelExitReason
import analytics.LevelFailedCoroutine
import analytics.LevelSource
import analytics.ReviveScreen
import analytics.LevelWonCoroutine
import analytics.NewLevelEventLambda
import analytics.LevelStartEvent2
import analytics.SourceFlagEvent
import analytics.SourceKeyEvent
import analytics.UserPropertiesManager
import analytics.WelcomeBackJob
import analytics.LevelNumberEvent
import analytics.ZeroFreezeClickHandler
import analytics.ZeroHintClickHandler
import analytics.ZeroShuffleClickHandler
import analytics.ZeroThemeClickJob
import analytics.ZeroWandClickJob
import analytics.logEvent
import analytics.emptyTapCampaign
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.banner.BannerManager
import app.booster2.BoosterAmount
import app.booster2.BoosterType
import app.booster2.getHintAmount
import app.booster2.getReviveAmount
import app.booster2.getShuffleAmount
import app.booster2.getThemeAmount
import app.booster2.getWandAmount
import app.campaign.EventResult
import app.campaign.CampaignEvent
import app.campaign.FlagPair
import app.campaign.GandalfHolder
import app.chest.Chest
import app.chest.LevelChestStatus
import app.chest.SetChestLevelAction
import app.chest.onLevelCompleteChestLevel
import app.chest.onLevelCompleteSequence
import app.chest.onLevelCompleteStatus
import app.chest.onLevelCompleteStep
import app.remoteconfig.getBoolean
import kotlin.jvm.internal.Ref
import com.jalralix.twins.chest.LevelChestManager
import com.jalralix.twins.core.fragments.BaseViewModel
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.gandalf.GandalfManager
import com.jalralix.twins.seasons.Season
import com.jalralix.twins.seasons.SeasonsManager
import com.jalralix.twins.seasons.themes.ThemeCategory
import com.jalralix.twins.tutorial.InGameTutorialManager
import com.jalralix.twins.tutorial.IsTutorialShownJob
import com.jalralix.twins.tutorial.ShowTutorialAction
import com.jalralix.twins.tutorial.TutorialType
import com.jalralix.twins.tutorial.dialog.TutorOpenSource
import com.jalralix.twins.utils.newSharedFlow
import com.jalralix.twins.utils.runOnMainThread
import app.levels2.LevelSchemeDebugger
import dialogs.DialogType
import game.difficulty.GameDifficultyManager
import game.event.Board
import game.event.BombTimerIsOverEvent
import game.event.ClearEvent
import game.event.ConnectTilesChange
import game.event.ConnectionCompleteEvent
import game.event.Event2
import game.event.EventDispatcher
import game.event.FinishGameChange
import game.event.FinishEvent
import game.event.Change
import game.event.GameOverReason
import game.event.HintEvent
import game.event.PauseEvent
import game.event.PointsChangeAppliedEvent
import game.event.ResumeEvent
import game.event.StartGameEvent
import game.event.TileClickEvent
import game.event.EmptyEvent
import game.event.UndoEvent
import app.dalrovel.AutoHintManager
import app.dalrovel.DailyGiftHelper
import app.dalrovel.DailyGiftInit
import app.dalrovel.HintController
import app.dalrovel.PauseDialogHelper
import app.dalrovel.PauseDialogInit
import app.dalrovel.LaunchTracker
import app.dalrovel.TipAction
import app.dalrovel.TipsController
import app.dalrovel.TipsControllerInit
import app.dalrovel.VibrationController
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.levelcomplete.LevelCompleteCoroutine
import app.levelcomplete.LevelCompleteManager
import app.level.LevelLoader
import levelgen.LevelMapGenerator
import app.levels.entities.Level2
import ixrerio.DailyGiftManager
import logging.Logger
import app.navigation.SEASONS_LIST
import app.navigation.ScreenRouter
import app.navigation.THEMES_LIST
import navigation.Back
import navigation.NavigationCommand
import app.prefs.AddNewUsedThemeCoroutine
import app.prefs.SetLastTouchedIncompleteLevelAction
import app.prefs.setMaxLevelNumber
import app.game.qte.QteManager
import app.game.qte.QteStatus
import remoteconfig.RemoteConfig
import app.remoteconfig.RemoteConfigOption
import app.stats.LevelRepository
import app.stats.LevelStatsRepository
import app.geometry.LevelScheme
import app.sound.SoundEffect
import app.sound.SoundEffectOwner
import app.sound.SoundEffectPlayer2
import app.sound.playSoundEffect
import launch.LaunchType
import tiles.theme.TileThemeManager
import tile.connect.matching.game.R
import bomb.BombState
import bomb.BombTimeManager
import timers.LevelTimeManager
import bomb.TimerInfo
import tools.GameToolsController
import touch.GameTouchObserver
import touch.LastTouchedIncompleteLevelLoader
import app.vibro.VibrationType

/**
 * SoundEffectOwner is satisfied by overriding soundEffectPlayer below; the other collaborators are
 * injected and mostly used as shared, mutable services rather than copied.
 */
class GameViewModel @Inject constructor(
        private val savedState: SavedStateHandle,
        private val appRouter: ScreenRouter,
        val gameStateController: EventDispatcher,
        private val gameToolsController: GameToolsController,
        private val pauseDialogHelper: PauseDialogHelper,
        val levelRepository: LevelRepository,
        private val levelStatsRepository: LevelStatsRepository,
        override val soundEffectPlayer: SoundEffectPlayer2,
        val pointsManager: LaunchTracker,
        val levelSchemeLoader: LevelLoader,
        private val levelMapGenerator: LevelMapGenerator,
        val levelTimeManager: LevelTimeManager,
        val bombTimeManager: BombTimeManager,
        val themesManager: TileThemeManager,
        private val gameTouchObserver: GameTouchObserver,
        val gameStateSoundHelper: HintController,
        val gameStateVibroHelper: VibrationController,
        private val bannerManager: BannerManager,
        val levelSchemeDebugger: LevelSchemeDebugger,
        val eventsManager: EventsManager,
        val autoHintManager: AutoHintManager,
        val tipsController: TipsController,
        val remoteConfig: RemoteConfig,
        private val dailyGiftManager: DailyGiftManager,
        private val dailyGiftRvHelper: DailyGiftHelper,
        val difficultyManager: GameDifficultyManager,
        private val userPropertiesManager: UserPropertiesManager,
        private val qteManager: QteManager,
        private val gandalfManager: GandalfManager,
        val seasonsManager: SeasonsManager,
        private val levelChestManager: LevelChestManager,
        private val dialogManager: DialogManager,
        private val inGameTutorialManager: InGameTutorialManager,
        private val levelCompleteManager: LevelCompleteManager,
        private val levelTracker: GandalfLevelTracker,
        val gandalfHolder: GandalfHolder,
) : BaseViewModel(), SoundEffectOwner {

    // The saved value is an enum ordinal. A missing key, a non-Int value or an out-of-range
    // ordinal (for example 99) makes getOrNull or the cast yield null, so AUTO_START is used.
    // nextLevel and restartGame reassign it before starting a level, and onGameStart reads it.
    private var openSource: LevelSource = (savedState["levelOpenSource"] as? Int)?.let {
        enumValues<LevelSource>().getOrNull(it)
    } ?: LevelSource.AUTO_START
    // Must be assigned before onGameStart or onGameRevive reads it; reading it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var levelScheme: LevelScheme
    // Holds the collector launched by observeTimeTipThreshold so the next level start can cancel
    // it before arming a new one.
    var timeTip: Job? = null

    // Null until the first onGameStart; getLevel filters the null out, and onGameFinish, nextLevel
    // and restartGame do nothing when it is still null.
    val _level: MutableStateFlow<Level2?> = MutableStateFlow(null)

    // Emitted only by the loss branch of onGameFinish, carrying the reason the level ended.
    private val _showLooseDialog: MutableSharedFlow<GameOverReason> = newSharedFlow()

    // Signalled once per revive by onGameRevive through tryEmit, which does not suspend.
    private val _reviveUsed: MutableSharedFlow<Unit> = newSharedFlow()
    // Stays false until notifyBannerMeasured, which keeps the hint, shuffle, spin and wand buttons
    // hidden; freeze and theme visibility do not depend on it.
    private val bannerMeasuredFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    // combine emits only after both sources have produced a value, and the result is true only
    // when the tutorial flag and the banner flag are both true.
    private val hintVisibility: Flow<Boolean> = combine(
        inGameTutorialManager.observeTutorialShown(TutorialType.HINT),
        bannerMeasuredFlow,
    ) { available, bannerMeasured -> available && bannerMeasured }

    private val shuffleVisibility: Flow<Boolean> = combine(
        inGameTutorialManager.observeTutorialShown(TutorialType.SHUFFLE),
        bannerMeasuredFlow,
    ) { available, bannerMeasured -> available && bannerMeasured }

    // The WHEEL tutorial flag gates the spin button, in the same way as hint and shuffle.
    private val spinVisibility: Flow<Boolean> = combine(
        inGameTutorialManager.observeTutorialShown(TutorialType.WHEEL),
        bannerMeasuredFlow,
    ) { available, bannerMeasured -> available && bannerMeasured }

    // A read-only view of the manager's state, so screen code cannot write QTE status.
    private val qteStatus: StateFlow<QteStatus> = qteManager.stateFlow.asStateFlow()

    // Each type here gets its empty-tap campaign preprocessed in init and reset in onCleared; SPIN
    // and REVIVE are not in the list.
    private val boostersWithCampaignState = listOf(
        BoosterType.WAND,
        BoosterType.SHUFFLE,
        BoosterType.HINT,
        BoosterType.FREEZE,
        BoosterType.THEME,
    )

    init {
        // An absent or null flag counts as a normal start, so no pause event is sent.
        val isColdStart = savedState.get<Boolean?>("showPauseOnStart") ?: false

        if (isColdStart) {
            // This is emitted before the pause collector on the next line is launched, so delivery
            // relies on how pauseEvents buffers values.
            pauseDialogHelper.pauseEvents.tryEmit(LaunchType.COLD_LAUNCH)
        }

        viewModelScope.launch { PauseDialogInit(pauseDialogHelper).collectPauses() }

        // Both timers run in viewModelScope, so they stop when the view model is cleared.
        levelTimeManager.start(viewModelScope)
        bombTimeManager.start(viewModelScope)
        // The scope is assigned before initTips is launched, so tip work started there has a scope
        // to run in.
        tipsController.scope = viewModelScope
        viewModelScope.launch { TipsControllerInit(tipsController).initTips() }

        viewModelScope.launch { DailyGiftInit(dailyGiftRvHelper).collectRewards() }

        // These observers are started after the timers above, because they collect the timer and
        // bomb flows.
        observeGameStateChanges()
        observeTimerChanges()
        observeBombTimer()
        observeAutoHint()

        // Preprocessing here feeds observeCampaignInfoForBooster; onCleared undoes it for the same
        // list.
        boostersWithCampaignState.forEach {
            eventsManager.gandalfManager.preprocessEvent(emptyTapCampaign(it))
        }
    }

    // Side effects run before the dispatcher sees the event, and the bomb timer runs after it. The
    // Boolean returned is the dispatcher result that the booster click handlers test.
    fun handleGameEvent(event: Event2): Boolean {
        eventsManager.onGameEvent(event)

        with(gameStateSoundHelper) {
            // The when has no else branch, so every other event type plays no sound here.
            when (event) {
                is TileClickEvent -> playSound(SoundEffect.TileClick)
                is BombTimerIsOverEvent -> playSound(SoundEffect.BombExplode)
            }
        }

        with(gameStateVibroHelper.vibrationManager) {
            when (event) {
                is TileClickEvent -> vibrate(VibrationType.Light)
                is ConnectionCompleteEvent -> vibrate(VibrationType.Medium)
            }
        }

        // This runs for every event, including the HintEvent(true) that the auto-hint trigger
        // sends itself, so any event restarts the auto-hint countdown.
        autoHintManager.restartSignals.tryEmit(Unit)
        levelTimeManager.onGameEvent(event)

        // The first tile click of a level marks it as the last touched one
        viewModelScope.launch {
            val levelId = gameTouchObserver.lastTouchedLevelId
            // lastTouchedLevelId is set only for incomplete levels in onGameStart, and hasTouched
            // is set before the IO write, so later clicks in the same level skip this block.
            if (levelId != null && !gameTouchObserver.hasTouched && event is TileClickEvent) {
                gameTouchObserver.hasTouched = true
                withContext(Dispatchers.IO) {
                    SetLastTouchedIncompleteLevelAction(gameTouchObserver.dataStore).setLastTouchedIncompleteLevel(levelId)
                }
            }
        }

        // StartGameEvent resets the counter to 0. A ConnectTilesChange adds its path length plus
        // its hammer target count; for example, a path of 3 with 2 hammer targets adds 5. A total
        // of 0, or any other change type, leaves the flow unchanged.
        with(pointsManager) {
            when (event) {
                is StartGameEvent -> {
                    count = 0
                    launchEvents.value = count
                }
                is PointsChangeAppliedEvent -> {
                    var value = 0
                    when (val change = event.change) {
                        is ConnectTilesChange -> {
                            value += change.path?.length ?: 0
                            value += change.hammerTargets?.size ?: 0
                        }
                    }

                    if (value > 0) {
                        count += value
                        launchEvents.value = count
                    }
                }
            }
        }

        // The result is kept aside because bombTimeManager must also see the event before the
        // method returns.
        val result = gameStateController.dispatch(event)
        bombTimeManager.onGameEvent(event)
        return result
    }

    private fun observeBombTimer() {
        viewModelScope.launch {
            // An exploded bomb's id goes through handleGameEvent as BombTimerIsOverEvent; a bomb
            // passing three quarters of its time (bombFlow) plays the bomb timer sound.
            bombTimeManager.eventFlow.collect(IntEventCollector(this@GameViewModel))
        }

        viewModelScope.launch {
            // asSharedFlow hands the collector a read-only view of the bomb flow.
            bombTimeManager.bombFlow.asSharedFlow().collect(BombTimerCollector(this@GameViewModel))
        }
    }

    private fun observeAutoHint() {
        // Runs on Main so handleGameEvent runs on the same thread as the click handlers;
        // HintEvent(true) marks the hint as automatic, whereas hintClicked sends HintEvent(false).
        viewModelScope.launch(Dispatchers.Main) {
            autoHintManager.timerTrigger.collect {
                handleGameEvent(HintEvent(true))
            }
        }
    }

    private fun observeGameStateChanges() {
        viewModelScope.launch {
            // Every Change published by the dispatcher goes to GameStateCollector, which receives
            // this view model as its context.
            gameStateController.changes.collect(GameStateCollector(this@GameViewModel))
        }
    }

    // Called from onGameStart. Cancelling the previous job first keeps only one threshold
    // collector alive per level.
    private fun observeTimeTipThreshold() {
        timeTip?.cancel()
        val thresholdReached = getTimerInfo().map { tipsController.isTimeTipThresholdReached(it) }
        // The first timer value past the threshold tries one time tip; TimeTipCollector then
        // cancels this collector, so a level gets one attempt.
        val reachedOnly = thresholdReached.filter { it }
        timeTip = viewModelScope.launch {
            reachedOnly.collect(TimeTipCollector(this@GameViewModel))
        }
    }

    private fun observeTimerChanges() {
        viewModelScope.launch {
            // timerInfo is a StateFlow, so a timer resting at 0 raises TimeOutEvent once per
            // arrival at 0, not on every tick. An untimed level (no full time) never runs out.
            getTimerInfo()
                .filter { it.time == 0L && it.totalTime > 0L }
                .collect {
                    // A timed level running out is dispatched as EmptyEvent through
                    // handleGameEvent, so it follows the same path as player events.
                    handleGameEvent(EmptyEvent)
                }
        }

        viewModelScope.launch {
            // The timer's own flow goes to TimerRedCollector, separately from the time-out check
            // above.
            levelTimeManager.timerFlow.asSharedFlow()
                .collect(TimerRedCollector(this@GameViewModel))
        }
    }

    // The auto-hint scope is cancelled and cleared first, so no automatic hint fires after the
    // level ends; onGameRevive restarts auto-hint later. The remaining bookkeeping runs on IO.
    fun onGameFinish(reason: GameOverReason) {
        autoHintManager.hintScope?.cancel()
        autoHintManager.hintScope = null
        viewModelScope.launch(Dispatchers.IO) {
            val level = _level.value ?: return@launch
            if (reason != GameOverReason.Win) {
                // With no board, moves and progress stay null and are passed to the failure event
                // as null.
                val moves = gameStateController.board?.moveCount
                val progress = gameStateController.board?.failedAttempts
                Logger.log("Track level failed. Finish reason - $reason")
                eventsManager.currentLevel?.let { trackedLevel ->
                    val schemeTime = eventsManager.levelStartInfo?.timeMs ?: 0L
                    val theme = eventsManager.seasonsManager.getThemeForLevel(trackedLevel.levelIndex)
                    // Failure analytics are sent only when both the tracked level and its theme
                    // resolve, but the lose dialog below is emitted in every case.
                    if (theme != null) {
                        eventsManager.appScope.launch(Dispatchers.IO) {
                            LevelFailedCoroutine(
                                eventsManager, trackedLevel, theme, moves, progress, reason, schemeTime,
                            )()
                        }
                    }
                }
                _showLooseDialog.emit(reason)
            } else {
                // On a win, the level's theme id is added to the in-memory set of enabled themes
                // and persisted through AddNewUsedThemeCoroutine.
                seasonsManager.getThemeForLevel(level.levelIndex)?.let {
                    val themeId = it.id
                    themesManager.enabledThemeIds.add(themeId)
                    withContext(Dispatchers.IO) { with(AddNewUsedThemeCoroutine(themesManager.generalDataStore, themeId)) { invoke() } }
                }

                // The points and played time are read back on Main, because handleGameEvent
                // updates them from that thread.
                val points = withContext(Dispatchers.Main) { pointsManager.count }
                val playTime = withContext(Dispatchers.Main) { levelTimeManager.getPlayedTime() }

                with(levelChestManager) {
                    // Chest progress advances only the first time a level is completed, unless the
                    // remote option LevelChestForReplay allows replays to count.
                    if (!level.isComplete || gandalfHolder.getBoolean(RemoteConfigOption.LevelChestForReplay)) {
                        // The cached chest list is used if present; otherwise the configuration is
                        // parsed now.
                        val chests = levelChests ?: getParsedConfig()

                        // With no chests configured, only the current chest level is written back.
                        if (chests.isEmpty()) {
                            val chestLevel = runBlocking { onLevelCompleteChestLevel(this@with) }
                            eventsManager.appScope.launch { SetChestLevelAction(chestDataStore, chestLevel)() }
                        } else {
                            // Each config becomes a Chest whose level is its list index and whose
                            // slot count is its maxSlots.
                            val steps = chests.mapIndexed { index, config ->
                                Chest(index, config.maxSlots, config)
                            }
                            // runBlocking suspends nothing here because this code already runs
                            // inside an IO coroutine, but it does hold that IO thread until the
                            // read completes.
                            val stepIndex = runBlocking { onLevelCompleteChestLevel(this@with) }
                            // The stored step plus one counts this completion; for example, a
                            // stored 2 becomes 3.
                            var progress = runBlocking { onLevelCompleteStep(this@with) } + 1
                            // A stored index past the list end falls back to the last chest, so
                            // indexes beyond the configuration keep using it.
                            var step = steps.getOrNull(stepIndex) ?: steps.last()
                            val levelsOverride = runBlocking { onLevelCompleteStatus(this@with) }
                            // The override applies only when it is positive and larger than the
                            // configured slots; for example, 5 slots with an override of 8 gives
                            // 8, and an override of 3 keeps 5.
                            if (levelsOverride > 0 && levelsOverride > step.slots) {
                                step = Chest(step.level, levelsOverride, step.config)
                            }
                            // A filled chest is reported as opened and progress moves on to the next one
                            var openedStep: Chest? = step
                            // Example: 5 slots with progress reaching 5 resets progress to 0,
                            // moves to the next chest and reports the filled chest as openedStep.
                            // Progress 3 keeps the same chest and a null openedStep.
                            if (progress >= step.slots) {
                                progress = 0
                                // Once the last chest is reached, filling it starts the last chest
                                // again instead of running past the list.
                                step = if (stepIndex >= chests.lastIndex) steps.last() else steps[stepIndex + 1]
                            } else {
                                openedStep = null
                            }
                            // The Ref holders pass the final progress and chest into
                            // onLevelCompleteSequence, which runs later on appScope.
                            val savedProgress = Ref.IntRef().apply { element = progress }
                            val savedStep = Ref.ObjectRef<Chest>().apply { element = step }
                            eventsManager.appScope.launch { onLevelCompleteSequence(this@with, savedProgress, savedStep) }
                            // openedStep is null unless a chest was filled by this win.
                            setChestState(LevelChestStatus(progress, step, true, openedStep))
                        }
                    }
                }

                // failedAttempts is reported as progress, defaulting to 0 when there is no board.
                val progress = gameStateController.board?.failedAttempts ?: 0
                Logger.log("Track level completed. Time - $playTime")
                eventsManager.currentLevel?.let { trackedLevel ->
                    val schemeTime = eventsManager.levelStartInfo?.timeMs ?: 0L
                    val theme = eventsManager.seasonsManager.getThemeForLevel(trackedLevel.levelIndex)
                    if (theme != null) {
                        eventsManager.appScope.launch(Dispatchers.IO) {
                            LevelCompletedCoroutine(
                                eventsManager, trackedLevel, theme, playTime, schemeTime, progress,
                            )()
                        }
                    }
                }
                // The win, stats and completion work launched on appScope can outlive this view
                // model.
                levelTracker.appScope.launch(Dispatchers.IO, block = LevelWonCoroutine(levelTracker, level))
                userPropertiesManager.updateUserProperties()
                levelStatsRepository.updateLevelStats(level.id, points)

                levelCompleteManager.appScope.launch(
                    Dispatchers.IO,
                    block = LevelCompleteCoroutine(levelCompleteManager, level),
                )
            }
            // The touch state is cleared after both outcomes, but only when a level was present,
            // because a null level returns earlier.
            gameTouchObserver.lastTouchedLevelId = null
            gameTouchObserver.hasTouched = false
        }
    }

    // Both the revive button and the rewarded-video path use this. It counts the revive, notifies
    // the screen, dispatches PauseEvent, consumes one revive booster and restarts the level timer
    // and auto-hint.
    private fun onGameRevive(reason: GameOverReason) = with(eventsManager) {
        revivesUsed++
        trackBoosterUsed(BoosterType.REVIVE)

        _reviveUsed.tryEmit(Unit)

        handleGameEvent(PauseEvent)
        with(gameToolsController.boostersManager) {
            onBoosterUsed(_level.value?.levelIndex ?: 0, BoosterType.REVIVE)
            // Adding -1 consumes one revive.
            addBooster(BoosterType.REVIVE, -1, false)
        }
        // The timer restarts from the scheme's full time, which is why levelScheme has to be
        // initialised by this point.
        levelTimeManager.resume(levelScheme.timeMs, reason = reason)
        // Auto-hint is restarted here because onGameFinish cancelled its scope.
        _level.value?.let { autoHintManager.onGameStarted(it) }
    }

    // Called once a board is built, after startGame has set levelScheme. Per-level
    // analytics counters are reset before NewLevelEventLambda runs.
    fun onGameStart(level: Level2, board: Board) {
        // The level is published before anything else, so getLevel collectors and onGameFinish see
        // the new level.
        _level.value = level

        val scheme = levelScheme
        eventsManager.currentLevel = level
        eventsManager.levelStartInfo = scheme
        eventsManager.pendingLevelOpen = openSource
        // The level is marked not yet started, and the per-level booster counters are cleared,
        // before NewLevelEventLambda runs.
        eventsManager.isLevelStarted = false
        eventsManager.hintsUsed = 0
        eventsManager.shufflesUsed = 0
        eventsManager.wandsUsed = 0
        eventsManager.themesUsed = 0
        eventsManager.revivesUsed = 0
        eventsManager.appScope.launch { NewLevelEventLambda(eventsManager, level)() }
        eventsManager.trackLevelOpened(openSource)

        val campaignSdk = levelTracker.gandalfHolder.campaignService
        // The stored and analytics maximum level moves only forward; replaying a lower level
        // leaves it unchanged.
        if (level.levelIndex > levelTracker.maxLevel()) {
            levelTracker.appScope.launch { levelTracker.dataStore.setMaxLevelNumber(level.levelIndex) }
            campaignSdk.setAnalyticsMaxLevel(level.levelIndex)
        }
        campaignSdk.analyticsTracker.levelState.setLevel(level.levelIndex)

        qteManager.currentLevel = level
        // Sending StartGameEvent through handleGameEvent also resets the points counter and
        // restarts the auto-hint signal.
        handleGameEvent(StartGameEvent(board))

        // The time-tip threshold watch is re-armed, one collector per level.
        observeTimeTipThreshold()
        with(gameStateSoundHelper) {
            levelState = level
        }
        if (!level.isComplete) {
            val levelId = level.id
            gameTouchObserver.lastTouchedLevelId = levelId
            // hasTouched starts true when the stored last-touched id already equals this level, so
            // a first click does not write the same id again. runBlocking holds the calling thread
            // while the id is loaded.
            gameTouchObserver.hasTouched =
                runBlocking { LastTouchedIncompleteLevelLoader(gameTouchObserver).load() } == levelId
        }
        autoHintManager.onGameStarted(level)

        // The one-shot tip flags are cleared, so each tip can appear once in the new level.
        with(tipsController) {
            currentLevel = level
            wandTipShown = false
            freezeTipShown = false
            failureTipShown = false
            timeTipShown = false
        }

        with(inGameTutorialManager) {
            // This shadows the outer level with a 1-based number. For example, level.levelIndex 4
            // matches tutorials configured for 5. When two tutorials share a number, the first
            // branch listed wins; a null config starts no tutorial.
            val level = level.levelIndex + 1

            val config = tutorialsConfig

            val tutorial: TutorialType? = when {
                config?.hint == level -> TutorialType.HINT
                config?.shuffle == level -> TutorialType.SHUFFLE
                config?.ticker == level -> TutorialType.TICKER
                config?.wheel == level -> TutorialType.WHEEL
                config?.freeze == level -> TutorialType.FREEZE
                config?.theme == level -> TutorialType.THEME
                config?.bomb == level -> TutorialType.BOMB
                config?.hammer == level -> TutorialType.HAMMER
                config?.shrubs == level -> TutorialType.SHRUBS
                config?.random_shuffle == level -> TutorialType.RANDOM_SHUFFLE
                config?.reverse == level -> TutorialType.REVERSE
                else -> null
            }

            // The tutorial is shown only if it has not been shown before; the check blocks on the
            // stored flag, and the display is posted to the main thread.
            tutorial?.let {
                if (!runBlocking { IsTutorialShownJob(this@with, it).execute() }) {
                    runOnMainThread(ShowTutorialAction(this@with, it))
                }
            }
        }
    }

    private var startJob: Job? = null

    // The id is saved before loading so onViewCreationCompleted can start the same level after the
    // state is restored. A passed level wins over the DAO lookup; with no id, the repository's
    // current level is played, and with no level at all nothing starts.
    private fun startGame(levelId: String?, level: Level2? = null) {
        savedState["levelId"] = levelId
        // StartGameCoroutine keeps following the theme list, so a new start replaces the previous one.
        startJob?.cancel()
        startJob = viewModelScope.launch(Dispatchers.IO) {
            // StartGameCoroutine receives the optional preloaded level and the id, and runs on IO.
            StartGameCoroutine(this@GameViewModel, level, levelId).start()
        }
    }

    fun getLevel(): Flow<Level2> {
        // Collectors get nothing until the first level is published, and never receive null.
        return _level.filterNotNull()
    }

    // The five booster handlers share one pattern. With a positive amount the booster event is
    // dispatched, and only a true result counts, tracks and consumes one booster; a false result
    // just plays a click. With no boosters left, the zero-click analytics run on appScope. Hint
    // dispatches HintEvent(false).
    fun hintClicked() {
        val hintsAmount = gameToolsController.boostersManager.getHintAmount()
        val hintBoosterType = BoosterType.HINT
        if (hintsAmount > 0) {
            val result = handleGameEvent(HintEvent(false))
            if (result) {
                eventsManager.hintsUsed++
                eventsManager.trackBoosterUsed(hintBoosterType)
                with(gameToolsController) {
                    with(boostersManager) {
                        onBoosterUsed(_level.value?.levelIndex ?: 0, hintBoosterType)
                        addBooster(hintBoosterType, -1, false)
                    }
                }
            } else {
                playSoundEffect(SoundEffect.ButtonClick)
            }
        } else {
            Logger.log("Track zero hints click")
            eventsManager.appScope.launch(Dispatchers.IO) { ZeroHintClickHandler(eventsManager).onZeroHintClick() }
            playSoundEffect(SoundEffect.ButtonClick)
        }
    }

    fun wandClicked() {
        val wandAmount = gameToolsController.boostersManager.getWandAmount()
        val wandBoosterType = BoosterType.WAND
        if (wandAmount > 0) {
            // The wand interval comes from remote config, and the calling thread is blocked until
            // it is read.
            val threshold = runBlocking {
                remoteConfig.getInt(remoteconfig.RemoteConfigOption.WandActivationInterval)
            }
            // Both refusal paths, the interval not yet passed and a rejected ClearEvent, show the
            // same tip text and play a click.
            if (levelTimeManager.canUseWand(threshold)) {
                val result = handleGameEvent(ClearEvent)
                if (result) {
                    eventsManager.wandsUsed++
                    eventsManager.trackBoosterUsed(wandBoosterType)
                    with(gameToolsController) {
                        with(boostersManager) {
                            onBoosterUsed(_level.value?.levelIndex ?: 0, wandBoosterType)
                            addBooster(wandBoosterType, -1, false)
                        }
                    }
                } else {
                    tipsController.showWandTip(R.string.no_use_screen_tip_twins)
                    playSoundEffect(SoundEffect.ButtonClick)
                }
            } else {
                tipsController.showWandTip(R.string.no_use_screen_tip_twins)
                playSoundEffect(SoundEffect.ButtonClick)
            }
        } else {
            Logger.log("Track zero wand click")
            eventsManager.appScope.launch(Dispatchers.IO) { ZeroWandClickJob(eventsManager).execute() }
            playSoundEffect(SoundEffect.ButtonClick)
        }
    }

    // Freeze dispatches FinishEvent. Unlike the other boosters it has no per-level usage counter
    // in eventsManager.
    fun freezeClicked() {
        val boosterState = with(gameToolsController.boostersManager) {
            // Amounts are loaded before reading, and a missing FREEZE entry counts as 0.
            ensureInitialized()
            amountByType[BoosterType.FREEZE]
        }
        val freezeAmount = boosterState?.amount ?: 0
        val freezeBoosterType = BoosterType.FREEZE
        if (freezeAmount > 0) {
            val result = handleGameEvent(FinishEvent)
            if (result) {
                eventsManager.trackBoosterUsed(freezeBoosterType)
                with(gameToolsController) {
                    with(boostersManager) {
                        onBoosterUsed(_level.value?.levelIndex ?: 0, freezeBoosterType)
                        addBooster(freezeBoosterType, -1, false)
                    }
                }
            } else {
                tipsController.showFreezeTip(R.string.no_use_screen_tip_twins)
                playSoundEffect(SoundEffect.ButtonClick)
            }
        } else {
            Logger.log("Track zero freeze click")
            eventsManager.appScope.launch(Dispatchers.IO) { ZeroFreezeClickHandler(eventsManager).onZeroFreezeClick() }
            playSoundEffect(SoundEffect.ButtonClick)
        }
    }

    // Shuffle dispatches ResumeEvent and is consumed only when the dispatcher accepts it.
    fun shuffleClicked() {
        val shuffleAmount = gameToolsController.boostersManager.getShuffleAmount()
        val shuffleBoosterType = BoosterType.SHUFFLE
        if (shuffleAmount > 0) {
            val result = handleGameEvent(ResumeEvent)
            if (result) {
                eventsManager.shufflesUsed++
                eventsManager.trackBoosterUsed(shuffleBoosterType)
                with(gameToolsController) {
                    with(boostersManager) {
                        onBoosterUsed(_level.value?.levelIndex ?: 0, shuffleBoosterType)
                        addBooster(shuffleBoosterType, -1, false)
                    }
                }
            } else {
                playSoundEffect(SoundEffect.ButtonClick)
            }
        } else {
            Logger.log("Track zero shuffle click")
            eventsManager.appScope.launch(Dispatchers.IO) { ZeroShuffleClickHandler(eventsManager).onZeroShuffleClick() }
            playSoundEffect(SoundEffect.ButtonClick)
        }
    }

    // Theme dispatches UndoEvent and follows the same consume-on-success rule.
    fun themeClicked() {
        val themeAmount = gameToolsController.boostersManager.getThemeAmount()
        val themeBoosterType = BoosterType.THEME
        if (themeAmount > 0) {
            val result = handleGameEvent(UndoEvent)
            if (result) {
                eventsManager.themesUsed++
                eventsManager.trackBoosterUsed(themeBoosterType)
                with(gameToolsController) {
                    with(boostersManager) {
                        onBoosterUsed(_level.value?.levelIndex ?: 0, themeBoosterType)
                        addBooster(themeBoosterType, -1, false)
                    }
                }
            } else {
                playSoundEffect(SoundEffect.ButtonClick)
            }
        } else {
            Logger.log("Track zero theme click")
            eventsManager.appScope.launch(Dispatchers.IO) { ZeroThemeClickJob(eventsManager).execute() }
            playSoundEffect(SoundEffect.ButtonClick)
        }
    }

    // Spin checks no booster amount. It logs the 1-based level number, for example index 0 is
    // logged as 1, and hands the tap to the campaign manager.
    fun spinClicked() {
        playSoundEffect(SoundEffect.ButtonClick)
        Logger.log("Track wheel click")
        eventsManager.currentLevel?.let {
            eventsManager.analytics.logEvent("wheel_icon_tap", LevelNumberEvent(it.levelIndex + 1))
        }
        gandalfManager.presentCampaign(CampaignEvent.BOOSTER_SPIN_TAP)
    }

    fun closeGameScreen() {
        appRouter.dispatch(Back())
    }

    fun getPoints(): Flow<Int> {
        return pointsManager.launchEvents
    }

    fun getSeason(): Flow<Season> {
        return SeasonMappingFlow(getLevel(), this)
    }

    fun goToSeasons() {
        appRouter.openScreen(NavigationCommand(SEASONS_LIST(), "SEASONS LIST", true))
    }

    fun goToThemes() {
        // The themes list is always opened for Season.Beauty, whatever the current level's season
        // is.
        val season = Season.Beauty
        appRouter.openScreen(NavigationCommand(THEMES_LIST(season), "THEMES LIST", true))
    }

    fun getCanShowBannerFlow(): MutableStateFlow<Boolean> {
        return bannerManager.stateFlow
    }

    fun getReviveUsed(): Flow<Unit> {
        return _reviveUsed
    }

    fun getShuffleVisibility(): Flow<Boolean> {
        return shuffleVisibility
    }

    fun getWandVisibility(): Flow<Boolean> {
        // Unlike the cached visibility flows above, this builds a new combined flow on each call,
        // gated by the TICKER tutorial and the banner.
        return combine(
            inGameTutorialManager.observeTutorialShown(TutorialType.TICKER),
            bannerMeasuredFlow,
        ) { available, bannerMeasured -> available && bannerMeasured }
    }

    fun getHintVisibility(): Flow<Boolean> {
        return hintVisibility
    }

    fun getFreezeVisibility(): Flow<Boolean> {
        // Freeze and theme visibility follow only their tutorial flags, not the banner
        // measurement.
        return inGameTutorialManager.observeTutorialShown(TutorialType.FREEZE)
    }

    fun getSpinVisibility(): Flow<Boolean> {
        return spinVisibility
    }

    fun getTimerVisibility(): Flow<Boolean> {
        return levelTimeManager.timerVisibility
    }

    fun getThemeVisibility(): Flow<Boolean> {
        return inGameTutorialManager.observeTutorialShown(TutorialType.THEME)
    }

    fun getHintsState(): Flow<BoosterAmount?> {
        val hintBoosterType = BoosterType.HINT
        return gameToolsController.boostersManager.getAmountFlow(hintBoosterType)
    }

    fun getWandsState(): Flow<BoosterAmount?> {
        val wandBoosterType = BoosterType.WAND
        return gameToolsController.boostersManager.getAmountFlow(wandBoosterType)
    }

    fun getSpinsState(): Flow<BoosterAmount?> {
        val spinBoosterType = BoosterType.SPIN
        return gameToolsController.boostersManager.getAmountFlow(spinBoosterType)
    }

    fun getShufflesState(): Flow<BoosterAmount?> {
        val shuffleBoosterType = BoosterType.SHUFFLE
        return gameToolsController.boostersManager.getAmountFlow(shuffleBoosterType)
    }

    fun getThemesState(): Flow<BoosterAmount?> {
        val themeBoosterType = BoosterType.THEME
        return gameToolsController.boostersManager.getAmountFlow(themeBoosterType)
    }

    fun getFreezeState(): Flow<BoosterAmount?> {
        val freezeBoosterType = BoosterType.FREEZE
        return gameToolsController.boostersManager.getAmountFlow(freezeBoosterType)
    }

    fun getShowLooseDialog(): Flow<GameOverReason> {
        return _showLooseDialog
    }

    fun getShowPauseDialog(): MutableSharedFlow<LaunchType> {
        return pauseDialogHelper.pauseEvents
    }

    fun getTimerInfo(): StateFlow<TimerInfo> {
        return levelTimeManager.timerInfo
    }

    fun getShowTimerHint(): Flow<Boolean> {
        return levelTimeManager.timerHintFlow
    }

    fun getShowFailureStepTip(): MutableSharedFlow<TipAction> {
        return tipsController.failConnectionTipFlow
    }

    fun getShowWandBubbleHint(): MutableSharedFlow<TipAction> {
        return tipsController.wandTipFlow
    }

    fun getShowFreezeBubbleHint(): MutableSharedFlow<TipAction> {
        return tipsController.freezeTipFlow
    }

    fun getGameChanges(): SharedFlow<Change> {
        return gameStateController.changes
    }

    fun getShowDailyGift(): Flow<Boolean> {
        // distinctUntilChanged means a repeated true does not log again, so the analytics event
        // fires on each change to true for each collector.
        return dailyGiftManager.updates.asSharedFlow().distinctUntilChanged().onEach {
            if (it) {
                val sessionId = eventsManager.appLaunchInfoHolder.label
                eventsManager.analytics.logEvent("daily_gift_showed", SourceFlagEvent(sessionId))
            }
        }
    }

    fun getQteStatus(): Flow<QteStatus> = qteStatus

    fun getBombsProgressEvent(): Flow<List<BombState>> = bombTimeManager.bombStates

    private fun nextLevel() {
        viewModelScope.launch(Dispatchers.IO) {
            val level = _level.value ?: return@launch
            // Looks up the level after the current one first, then falls back to the first
            // incomplete level. If neither returns a level, the screen is closed on Main.
            val nextLevel =
                levelRepository.levelDao.getNextLevel(level.levelIndex) ?: levelRepository.levelDao.getFirstIncompleteLevel()
            if (nextLevel == null) {
                withContext(Dispatchers.Main) {
                    closeGameScreen()
                }
                return@launch
            }

            // WIN_SCREEN is set before startGame, so the following onGameStart reports this
            // source.
            openSource = LevelSource.WIN_SCREEN
            startGame(nextLevel.id, nextLevel)
        }
    }

    // Lose-screen restarts log analytics and present a campaign before the level is replayed.
    fun onLostRestartClicked() {
        Logger.log("Track loose restart click")
        eventsManager.analytics.logEvent("lose_screen_restart", null)
        eventsManager.gandalfManager.presentCampaign(CampaignEvent.LOOSE_SCREEN_RESTART)
        restartGame()
    }

    // Opens the tutorial that nextTutorial(null) returns, if any, with PAUSE as the source.
    fun onTutorialsClicked() {
        Logger.log("Track pause tutor click")
        eventsManager.analytics.logEvent("tutor_tapped", null)

        with(inGameTutorialManager) {
            this.nextTutorial(null)?.let {
                openTutorial(it, TutorOpenSource.PAUSE)
            }
        }
    }

    fun onNextLevelClicked() {
        nextLevel()
    }

    fun onResumeClicked() {
    }

    fun onPauseRestartClicked() {
        restartGame()
    }

    // Does nothing when no level is loaded. Otherwise it records a RESTART exit with the current
    // board counts, then replays the same level object, which skips the DAO lookup.
    private fun restartGame() {
        _level.value?.let {
            openSource = LevelSource.RESTART

            eventsManager.trackLevelExit(
                LevelExitReason.RESTART,
                gameStateController.board?.moveCount,
                gameStateController.board?.failedAttempts,
            )
            startGame(it.id, it)
        }
    }

    // The exit is tracked before the campaign analytics drop the current level and fall back to
    // the stored maximum, and then the screen closes.
    fun onExitClicked() {
        eventsManager.trackLevelExit(
            LevelExitReason.EXIT,
            gameStateController.board?.moveCount,
            gameStateController.board?.failedAttempts,
        )
        val campaignSdk = levelTracker.gandalfHolder.campaignService
        campaignSdk.analyticsTracker.levelState.setLevel(null)
        campaignSdk.setAnalyticsMaxLevel(levelTracker.maxLevel())
        closeGameScreen()
    }

    // The parameters are passed to WelcomeBackJob, which runs on appScope.
    fun onDailyGiftClicked() {
        val params = mapOf("ARG_RV_HANDLER_ID" to "ixrerio")
        Logger.log("onWelcomeBackNotification")
        eventsManager.appScope.launch(block = WelcomeBackJob(eventsManager, params))
    }

    fun onLevelChestBoxOpened() {
        dialogManager.close(DialogType.Win)
    }

    // Closing the chest box moves straight on to the next level.
    fun onLevelChestBoxClosed() {
        nextLevel()
    }

    // The rewarded path revives without checking the revive amount; onGameRevive still records the
    // use of one.
    fun onReviveRewardedWatched(gameFinishResult: GameOverReason, source: ReviveScreen) {
        onGameRevive(gameFinishResult)

        eventsManager.onReviveSuccessful(source)
    }

    fun notifyBannerMeasured() {
        bannerMeasuredFlow.value = true
    }

    fun onBannerSetup() {
        eventsManager.gandalfManager.presentCampaign(CampaignEvent.BANNER)
        bannerManager.eventChannel.tryEmit(Unit)
    }

    fun onViewCreationCompleted() {
        // The in-memory level is reused only when its id matches the saved id; for example, saved
        // id A with _level holding A passes that object, and anything else passes null so
        // startGame loads by id.
        val startLevelId = savedState.get<String>("levelId")
        val level = _level.value
        startGame(
            levelId = startLevelId,
            level = if (level?.id == startLevelId) level else null)
    }

    fun onReviveButtonClicked(gameFinishResult: GameOverReason, source: ReviveScreen, campaign: EventResult?) {
        // With revives available the game resumes right away. Otherwise the given campaign is
        // presented, or the default empty-tap campaign tagged with the source key when none was
        // given.
        if (gameToolsController.boostersManager.getReviveAmount() > 0) {
            Logger.log("Track revive tap")
            eventsManager.analytics.logEvent("revive_tap", SourceFlagEvent(source.key))
            onGameRevive(gameFinishResult)

            eventsManager.onReviveSuccessful(source)
        } else {
            Logger.log("Track revive empty tap")
            eventsManager.analytics.logEvent("revive_empty_tap", SourceKeyEvent(source))
            if (campaign == null) {
                eventsManager.gandalfManager.presentCampaign(
                    CampaignEvent.REVIVE_EMPTY_TAP,
                    mapOf("source" to source.key),
                )
            } else {
                eventsManager.gandalfManager.presentCampaign(campaign)
            }
        }
    }

    fun observeCampaignInfoForBooster(booster: BoosterType): Flow<FlagPair> {
        // Exposes the preprocessed empty-tap campaign for one booster, the same key that init
        // preprocesses for the listed boosters.
        return gandalfManager.observePreprocessedCampaignForEvent(
            emptyTapCampaign(booster),
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing stops the auto-hint scope and the QTE timer. removeCallbacksAndMessages(null)
        // drops every pending message on that handler before the campaign preprocessing is reset.
        autoHintManager.hintScope?.cancel()
        autoHintManager.hintScope = null
        with(qteManager.timer) {
            isActive = false
            isPaused = false
            handler.removeCallbacksAndMessages(null)
        }

        boostersWithCampaignState.forEach {
            eventsManager.gandalfManager.resetPreprocessedEvent(emptyTapCampaign(it))
        }
    }

    override fun onPause() {
        // Pausing disables both timers and the QTE manager; onResume turns them back on in the
        // same order.
        levelTimeManager.timerEnabled.value = false
        bombTimeManager.timerEnabled.value = false
        qteManager.isEnabled = false
        qteManager.pausedFlow.value = false
    }

    override fun onResume() {
        levelTimeManager.timerEnabled.value = true
        bombTimeManager.timerEnabled.value = true
        qteManager.isEnabled = true
        qteManager.pausedFlow.value = true
    }

    fun qteClicked() {
        val status = qteManager.state
        // The tap is ignored unless the QTE state carries both a product and an event; only then
        // is the rewarded request sent.
        val selectedProduct = status.product ?: return
        val campaign = status.event ?: return
        gandalfManager.onRvRequestClicked(selectedProduct, campaign)

        with(qteManager) {
            this.state.booster?.let { booster ->
                val qteEvents = this.eventsManager
                Logger.log("Track qte tapped. Type - $booster")
                // qte_tapped is logged only when the state names a booster and a level is tracked,
                // with the level number given as 1-based.
                qteEvents.currentLevel?.let { trackedLevel ->
                    val sessionId = qteEvents.appLaunchInfoHolder.label
                    qteEvents.analytics.logEvent(
                        "qte_tapped",
                        LevelStartEvent2(booster, trackedLevel.levelIndex + 1, sessionId),
                    )
                }
            }

            // The QTE is hidden after the tap only if it is currently visible.
            if (visibility == QteManager.State.Visible) {
                setState(QteManager.State.Invisible)
            }
        }
    }
}

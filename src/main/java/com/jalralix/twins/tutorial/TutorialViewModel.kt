/*
 * Runs the pre-game tutorial screen by exposing the tutorial manager's text, highlight and
 * visibility flows to the view and passing the view's game events to the manager's session state.
 * User events are filtered against the current tile highlight before they are dispatched, and
 * accepted connection events from certain starting tiles move the tutorial forward one step. Two
 * coroutines started in init collect the manager's event flow and its completion flow, and the
 * completion flow is what opens the completion dialog. Finishing, by play or skip, logs a one-time
 * analytics event, tells the manager, then navigates away. Sound and vibration follow every
 * incoming event, whether or not the tutorial accepted it.
 */
package com.jalralix.twins.tutorial

import analytics.AnalyticsComponents
import analytics.ByActionEventBuilder
import analytics.ProgressState
import analytics.PromoOutcome
import analytics.logEvent
import androidx.lifecycle.viewModelScope
import com.jalralix.twins.core.fragments.BaseViewModel
import com.jalralix.twins.utils.newSharedFlow
import game.event.Board
import game.event.BombTimerIsOverEvent
import game.event.ConnectionCompleteEvent
import game.event.Event2 as Event
import game.event.StartGameEvent
import game.event.TileClickEvent
import game.event.WrongConnectionCompleteEvent
import app.geometry.BombRule
import app.geometry.Grid
import app.geometry.HammerRule
import app.geometry.RollbackRule
import app.geometry.ShuffleRule
import app.geometry.SlideRule
import app.geometry.Tile
import app.geometry.TilePosition
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.navigation.NavigationManager
import app.sound.SoundEffect
import app.sound.SoundEffectOwner
import app.sound.SoundEffectPlayer2
import app.dalrovel.HintController
import app.dalrovel.VibrationController
import app.vibro.VibrationType

class TutorialViewModel @Inject constructor(
    private val preGameTutorialManager: PreGameTutorialManager,
    private val navigationManager: NavigationManager,
    override val soundEffectPlayer: SoundEffectPlayer2,
    private val gameStateSoundHelper: HintController,
    private val gameStateVibroHelper: VibrationController,
    private val analytics: AnalyticsComponents
) : BaseViewModel(), SoundEffectOwner {

    val titleFlow = preGameTutorialManager.titleTextRef
    val bodyFlow = preGameTutorialManager.subtitleTextRef

    val showSkipBtnFlow = preGameTutorialManager.stepVisibleRef
    val clickHighlightChange = preGameTutorialManager.highlightedTileRef
    /**
     * DialogCompletionCollector emits Unit here for each value of completionEventRef, so the view
     * can observe this flow to open the completion dialog.
     */
    val showTutorialCompleteDialog = newSharedFlow<Unit>()

    /**
     * Assigned in init and kept so onSkipClicked can cancel the completion collection.
     */
    private val tutorialCompleteJob: Job

    /**
     * The sound and vibration side effects run only while something collects this flow, and they
     * run once per collector; the collection in init goes through TutorialEventCollector and does
     * not trigger them.
     */
    val gameStateChange = preGameTutorialManager.eventFlow.onEach { change ->
        gameStateSoundHelper.onChange(change)
        gameStateVibroHelper.onChange(change)
    }
    val disabledItemsFlow = preGameTutorialManager.highlightedTilesRef

    init {
        viewModelScope.launch {
            // The screen is tracked as NOT_STARTED before collecting, because collect suspends for
            // as long as viewModelScope is active and nothing placed after it would run.
            preGameTutorialManager.eventsManager.trackTutorialScreen(ProgressState.NOT_STARTED)

            preGameTutorialManager.eventFlow.collect(
                TutorialEventCollector(preGameTutorialManager)
            )
        }
        tutorialCompleteJob = viewModelScope.launch {
            preGameTutorialManager.completionEventRef.collect(
                DialogCompletionCollector(this@TutorialViewModel)
            )
        }
        // The check and mark run synchronously while the view model is constructed; the event is
        // logged first and marked afterwards, so later instances skip it.
        if (!runBlocking { analytics.isOneTimeEventLogged("tutorial_started") }) {
            analytics.logEvent("tutorial_started", null)
            runBlocking { analytics.setOneTimeEvent("tutorial_started") }
        }
    }

    private suspend fun onTutorialCompleted(isSkipped: Boolean) {
        val action = if (isSkipped) PromoOutcome.SKIPPED else PromoOutcome.COMPLETED
        // This uses its own one-time key, separate from tutorial_started, so only the first finish
        // is recorded, whether it was COMPLETED or SKIPPED.
        if (!runBlocking { analytics.isOneTimeEventLogged("tutorial_passed") }) {
            analytics.logEvent("tutorial_passed", ByActionEventBuilder(action))
            runBlocking { analytics.setOneTimeEvent("tutorial_passed") }
        }

        // The manager is told before navigation starts, so its completion work comes first.
        preGameTutorialManager.completeTutorial(isSkipped)

        navigationManager.navigateOnConsentGiven(false)
    }

    fun gameEvent(event: Event) {
        // Clicks must match the highlighted tile; every other event type is accepted. For example,
        // with the highlight at (2, 2), a click at (1, 1) gives false and is not dispatched, yet
        // the click sound and light vibration further down still play.
        val handled = when (event) {
            is TileClickEvent -> {
                when (val highlightedTile = preGameTutorialManager.highlightedTile.value) {
                    is TileClickHighlight -> {
                        // clicks away from the highlighted tile are ignored
                        event.position == highlightedTile.tilePosition
                    }
                    is TutorialDefaults -> {
                        // In this state any tile click is accepted.
                        true
                    }
                }
            }
            else -> true
        }

        if (handled) {
            // The event reaches the session state before any step change below, so the state is
            // updated first.
            preGameTutorialManager.sessionState.dispatch(event)
            when (event) {
                is ConnectionCompleteEvent -> {
                    // Only the start tile of the connection is checked. Each listed start position
                    // advances exactly one step, and a repeated connection from the same position
                    // advances again.
                    when (event.from) {
                        TilePosition(2, 2) -> {
                            // Only a connection starting at (2, 2) also tracks the screen as
                            // STARTED.
                            preGameTutorialManager.eventsManager.trackTutorialScreen(ProgressState.STARTED)
                            preGameTutorialManager.advanceStep()
                        }

                        // next step
                        TilePosition(3, 1),
                        TilePosition(4, 0),
                        TilePosition(3, 0),
                        TilePosition(0, 3),
                        TilePosition(1, 1),
                        TilePosition(1, 0),
                        TilePosition(2, 1),
                        TilePosition(4, 1),
                        TilePosition(3, 3) -> {
                            preGameTutorialManager.advanceStep()
                        }

                        else -> {
                            // do nothing
                        }
                    }
                }
                is WrongConnectionCompleteEvent -> {
                    // Wrong connections from (4, 1) or (1, 0) also advance a step; both positions
                    // also appear in the list of accepted connections above.
                    when (event.from) {
                        TilePosition(4, 1) -> {
                            preGameTutorialManager.advanceStep()
                        }

                        TilePosition(1, 0) -> {
                            preGameTutorialManager.advanceStep()
                        }
                        else -> { // do nothing
                        }
                    }
                }
                else -> {
                    // do nothing
                }
            }
        }

        // Sound is chosen by event type alone, so rejected clicks still play; other event types
        // play nothing here.
        when (event) {
            is TileClickEvent -> {
                gameStateSoundHelper.playSound(SoundEffect.TileClick)
            }
            is BombTimerIsOverEvent -> {
                gameStateSoundHelper.playSound(SoundEffect.BombExplode)
            }
        }

        // Vibration is likewise independent of whether the event was handled.
        when (event) {
            is TileClickEvent -> {
                gameStateVibroHelper.vibrationManager.vibrate(VibrationType.Light)
            }
            is ConnectionCompleteEvent -> {
                gameStateVibroHelper.vibrationManager.vibrate(VibrationType.Medium)
            }
        }
    }

    fun onGameViewReady() {
        // Reapplies the current step's UI state once the game view exists.
        preGameTutorialManager.refreshStepUi()
    }

    fun onPlayClicked() {
        // Unlike skip, this leaves the completion collection running.
        viewModelScope.launch {
            onTutorialCompleted(isSkipped = false)
        }
    }

    fun onSkipClicked() {
        viewModelScope.launch {
            // The completion job is cancelled first, so once the manager finishes the tutorial,
            // the completion flow no longer opens the dialog.
            tutorialCompleteJob.cancel()
            // skipping tutorial
            onTutorialCompleted(isSkipped = true)
        }
    }

    /**
     * Null entries are empty cells. Each inner list is the column of five at one x, which must
     * match the width 5 and height 5 below.
     */
    fun onViewCreationCompleted() {
        // fixed 5x5 layout of the tutorial board, column by column
        val tiles = mutableListOf<MutableList<Tile?>>(
            mutableListOf(
                null,
                null,
                PreGameTutorialManager.createSweetsReward(3),
                PreGameTutorialManager.createSweetsReward(4),
                PreGameTutorialManager.createSweetsReward(4)
            ),
            mutableListOf(
                PreGameTutorialManager.createSweetsReward(1),
                PreGameTutorialManager.createSweetsReward(3),
                PreGameTutorialManager.createSweetsReward(1),
                PreGameTutorialManager.createSweetsReward(2),
                PreGameTutorialManager.createSweetsReward(1)
            ),
            mutableListOf(
                null,
                PreGameTutorialManager.createSweetsReward(2),
                PreGameTutorialManager.createSweetsReward(5),
                null,
                null
            ),
            mutableListOf(
                PreGameTutorialManager.createSweetsReward(2),
                PreGameTutorialManager.createSweetsReward(3),
                PreGameTutorialManager.createSweetsReward(5),
                PreGameTutorialManager.createSweetsReward(3),
                PreGameTutorialManager.createSweetsReward(4)
            ),
            mutableListOf(
                PreGameTutorialManager.createSweetsReward(1),
                PreGameTutorialManager.createSweetsReward(4),
                PreGameTutorialManager.createSweetsReward(3),
                PreGameTutorialManager.createSweetsReward(2),
                PreGameTutorialManager.createSweetsReward(3)
            )
        )

        // Each column is copied into an ArrayList, so the cells are indexed column first; for
        // example, column index 2 holds tiles only at indices 1 and 2.
        val grid = Grid(cells = ArrayList(tiles.map { ArrayList(it) }), width = 5, height = 5)

        val bomb = BombRule(emptyList())

        val hammer = HammerRule(emptyList())

        val slide = SlideRule(Int.MAX_VALUE, emptyMap())

        val shuffle = ShuffleRule(Int.MAX_VALUE, Int.MAX_VALUE, 0)

        val rollback = RollbackRule(Int.MAX_VALUE, Int.MAX_VALUE)

        // Bombs are enabled and hammers disabled on this board, and the other rules are passed as
        // built above.
        val board = Board(
            tiles = grid,
            bombRule = bomb,
            hammerRule = hammer,
            slideRule = slide,
            shuffleRule = shuffle,
            rollbackRule = rollback,
            hasBombs = true,
            hasHammers = false
        )
        val initialBoard = StartGameEvent(
            gameState = board
        )
        // Every call builds a new board and dispatches it as a fresh start event into the session
        // state.
        preGameTutorialManager.sessionState.dispatch(initialBoard)
    }
}

/*
 * Shared view model for tutorial dialogs that host a small playable board. Subclasses supply the
 * board size, the tutorial type and a starting Board, and this class dispatches that board as a
 * StartGameEvent once the field view reports ready. UI events go through gameEvent, which drops
 * any event whose class is on the ignore list before dispatching it. Changes come back through
 * gameStateChange into handleGameChange. On exit, the stored open source decides whether to reopen
 * pause options, do nothing, or open the next tutorial.
 */
package com.jalralix.twins.tutorial.dialog

import androidx.lifecycle.SavedStateHandle
import app.booster.BoosterType
import com.jalralix.twins.dialogs.BaseDialogViewModel
import com.jalralix.twins.dialogs.CallbackExitAction
import com.jalralix.twins.dialogs.DialogActionFactory
import com.jalralix.twins.dialogs.ExecutableAction
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.tutorial.InGameTutorialManager
import com.jalralix.twins.tutorial.TutorialType
import game.event.Board
import game.event.Change
import game.event.Event2 as Event
import game.event.EventDispatcher
import game.event.StartGameEvent
import game.event.TileClickEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import dialogs.showDialog
import launch.LaunchType
import pause.PauseOptions
import tiles.theme.TileTheme
import app.geometry.EmptyTile
import app.geometry.Tile
import app.geometry.Tile2

abstract class BaseTutorialDialogViewModel(
    private val savedStateHandle: SavedStateHandle,
    dialogBackgroundManager: DialogBackgroundManager,
    val gameStateController: EventDispatcher,
    private val inGameTutorialManager: InGameTutorialManager,
    private val dialogManager: DialogManager,
) : BaseDialogViewModel(dialogBackgroundManager) {

    abstract val tilesWidth: Int

    abstract val tilesHeight: Int

    abstract val tutorType: TutorialType

    override val chainType: BoosterType? = null
    override val isChainSupported: Boolean = true

    /**
     * Events are matched by exact runtime class, so a subclass of a listed event is still
     * dispatched. Tile clicks start out ignored until
     * removeIgnoredEvent(TileClickEvent::class.java) is called.
     */
    private val ignoredEvents: MutableSet<Class<out Event>> = mutableSetOf(TileClickEvent::class.java)

    fun addIgnoredEvent(event: Class<out Event>) {
        ignoredEvents.add(event)
    }

    open fun gameEvent(event: Event) {
        val isIgnored = ignoredEvents.contains(event::class.java)

        if (isIgnored) {
            return
        }

        gameStateController.dispatch(event)
    }

    open fun handleGameChange(change: Change) {
    }

    /**
     * Each read builds a new flow, and handleGameChange runs only while someone collects it, once
     * per change for each collector.
     */
    val gameStateChange: Flow<Change>
        get() = gameStateController
            .changes
            .onEach {
                handleGameChange(it)
            }

    override fun prepareExitAction(): ExecutableAction? {
        // The value must be stored under the same key that putTutorOpenSource writes, or the !!
        // throws.
        val openSource = savedStateHandle.get<TutorOpenSource>("TutorOpenSource")!!

        // This lookup only picks the branch; the callback below looks the next tutorial up again
        // when it runs.
        val nextTutorial = inGameTutorialManager.nextTutorial(tutorType)

        return when {
            openSource == TutorOpenSource.PAUSE && isCloseClicked -> {
                DialogActionFactory.create {
                    dialogManager.showDialog(PauseOptions(LaunchType.TUTORIAL))
                }
            }

            openSource == TutorOpenSource.PAUSE && nextTutorial == null -> {
                DialogActionFactory.create {
                    dialogManager.showDialog(PauseOptions(LaunchType.TUTORIAL))
                }
            }

            // LEVEL and DEBUG opens end here, and the exit does nothing more.
            openSource != TutorOpenSource.PAUSE -> {
                DialogActionFactory.create {
                    //Ничего не делаем
                }
            }

            // tutor клик на кнопке следующее
            else -> {
                // The remaining case is a pause open that was not closed and has a next tutorial.
                // That tutorial opens with PAUSE as its source, so its own exit follows these same
                // rules and the chain goes on.
                CallbackExitAction {
                    val next = inGameTutorialManager.nextTutorial(tutorType)
                    if (next != null) {
                        inGameTutorialManager.openTutorial(next, TutorOpenSource.PAUSE)
                    }
                }
            }
        }
    }

    abstract fun buildTutorialGameState(): Board

    open fun startGame() {
        val state = buildTutorialGameState()
        val startGameEvent = StartGameEvent(state)
        gameStateController.dispatch(startGameEvent)
    }

    fun onGameFieldReady() {
        startGame()
    }

    fun removeIgnoredEvent(event: Class<out Event>) {
        ignoredEvents.remove(event)
    }

    fun tile(kind: Int): Tile {
        return Tile2(kind, TileTheme("sweets", 30))
    }

    fun block(): EmptyTile {
        return EmptyTile.EMPTY
    }

}

/*
 * Routes each incoming event to one injected handler and gives every handler an emitter into one
 * shared stream of changes. The init block gives each handler its own ChangeEmitter, which is an
 * inner instance tied to this dispatcher. A handler's emit goes through tryEmit into changes,
 * which collectors read. The dispatch method picks the handler by the event's exact runtime class.
 */
package game.event

import app.di2.AppConfig
import app.game.handler.BonusHandler
import app.game.handler.ConnectionCompleteHandler
import app.game.handler.EventHandlerBase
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
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableSharedFlow

class EventDispatcher @Inject constructor(
    val appConfig: AppConfig,
    start: StartHandler,
    match: MatchHandler,
    slide: SlideHandler,
    pathUpdate: PathUpdateHandler,
    move: MoveHandler,
    ready: ReadyHandler,
    finish: FinishHandler,
    restart: RestartHandler,
    theme: ThemeHandler,
    itemGroup: ItemGroupHandler,
    bonus: BonusHandler,
    timerOver: TimerOverHandler,
    winCondition: ConnectionCompleteHandler
) {

    /**
     * This block runs before changes is initialised further down, so no handler may emit while its
     * host is being set.
     */
    init {
        start.host = ChangeEmitter()
        match.host = ChangeEmitter()
        slide.host = ChangeEmitter()
        pathUpdate.host = ChangeEmitter()
        move.host = ChangeEmitter()
        ready.host = ChangeEmitter()
        finish.host = ChangeEmitter()
        restart.host = ChangeEmitter()
        theme.host = ChangeEmitter()
        itemGroup.host = ChangeEmitter()
        bonus.host = ChangeEmitter()
        timerOver.host = ChangeEmitter()
        winCondition.host = ChangeEmitter()

    }

    var board: Board? = null
    /**
     * Replay is zero, so changes emitted with no collector are not kept. A full buffer makes
     * tryEmit drop the change.
     */
    val changes = MutableSharedFlow<Change>(extraBufferCapacity = 10000)

    val handlers = mapOf<KClass<*>, EventHandlerBase>(
        StartGameEvent::class to start,
        TileClickEvent::class to match,
        SyncEvent::class to slide,
        ResumeEvent::class to pathUpdate,
        HintEvent::class to move,
        ClearEvent::class to ready,
        FinishEvent::class to finish,
        PauseEvent::class to restart,
        UndoEvent::class to theme,
        SlideEvent::class to itemGroup,
        EmptyEvent::class to timerOver,
        BombTimerIsOverEvent::class to bonus,
        ConnectionCompleteEvent::class to winCondition
    )

    /**
     * Lookup is by exact class, so subclasses don't match. An unmapped event returns false, and so
     * does a handler that returns false.
     */
    fun dispatch(event: Event2): Boolean {
        return handlers[event::class]?.handle(event) ?: false
    }

    inner class ChangeEmitter {

        val owner: EventDispatcher
            get() = this@EventDispatcher

        /**
         * The Boolean result of tryEmit is ignored, so a dropped change is lost silently.
         */
        fun emit(change: Change) {
            changes.tryEmit(change)
        }

    }

}

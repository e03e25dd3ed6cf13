/*
 * Runs a timed quick-time-event cycle that shows a booster offer, hides it, then waits for a
 * rewarded video before showing the next one. An app-scoped collector combines a local switch, a
 * remote flag, dialog visibility and pausedFlow into a target State for setState. The timer's
 * timeouts advance Visible to Invisible and Invisible to WaitingRv. setState is the only writer of
 * visibility and publishes each QteStatus through publishState to state and stateFlow. A
 * rewarded-video waiter job runs only while in WaitingRv, and every transition cancels it first.
 */
package app.game.qte

import analytics.EventsManager
import analytics.LevelStartEvent2
import analytics.logEvent
import app.booster2.BoosterType
import app.campaign.CampaignEvent
import app.campaign.GandalfHolder
import app.levels.entities.Level2
import app.di2.AppScope
import app.remoteconfig.RemoteBooleanFlow
import app.remoteconfig.RemoteConfigOption
import app.remoteconfig.asFlow
import app.remoteconfig.getLong
import app.rewards.RewardedVideoManager
import com.jalralix.twins.debug.DebugDataStore
import com.jalralix.twins.debug.ShouldQteDelay3sFlow
import com.jalralix.twins.dialogs.DialogVisibilityCounter
import com.jalralix.twins.gandalf.GandalfManager
import com.jalralix.twins.utils.toRewardedProduct
import com.talvotix.sdk.model.RewardedVideoCampaign
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import logging.Logger2

class QteManager @Inject constructor(
    private val appScope: AppScope,
    private val gandalfHolder: GandalfHolder,
    private val gandalfManager: GandalfManager,
    private val dialogObserver: DialogVisibilityCounter,
    private val debugDataStore: DebugDataStore,
    val eventsManager: EventsManager,
    internal val rewardedVideoManager: RewardedVideoManager) {

    /**
     * Each paused variant mirrors an active phase, so removing the pause returns to the same phase
     * rather than starting over.
     */
    enum class State {
        Disabled,
        Visible,
        Invisible,
        VisiblePaused,
        InvisiblePaused,
        WaitingRv,
        WaitingRvPaused
    }

    /**
     * Holds only the waiter launched on entering WaitingRv.
     */
    private var qteJob: Job? = null
    /**
     * Last booster shown, which picks the next one in the rotation. It is null only before the
     * first show and is not reset on Disabled.
     */
    private var currentQteType: BoosterType? = null
    var isEnabled = false
    /**
     * Seeded from isEnabled, which is false at construction. With false, the collector picks a
     * paused variant.
     */
    val pausedFlow = MutableStateFlow(isEnabled)
    /**
     * ANDed with the remote QteEnabled flag, so either one being false disables the feature.
     */
    private val enabledFlow = MutableStateFlow(true)

    /**
     * Last published status. Pause and resume build copies of it, so it must stay in step with
     * stateFlow.
     */
    var state = QteStatus(isVisible = false)
    val stateFlow = MutableStateFlow(state)
    /**
     * Current phase. The collector and the timeout read it to choose the next phase.
     */
    internal var visibility = State.Disabled
    val timer = DeferredCallback()
    var currentLevel: Level2? = null

    init {
        appScope.launch {
            val remoteFlow = gandalfHolder.asFlow()
            val isEnabled = RemoteBooleanFlow(remoteFlow, gandalfHolder, RemoteConfigOption.QteEnabled)
                .distinctUntilChanged()

            val qteFlow = enabledFlow.combine(isEnabled) { enabled1, enabled2 -> enabled1 && enabled2 }

            // Emits again whenever any of the three inputs changes, and each emission maps the
            // current phase to a target phase.
            combine(qteFlow, dialogObserver.visibilityState, pausedFlow) { qte, dialog, paused ->
                    Triple(qte, dialog, paused)
                }
                .collect { (qte, dialog, paused) ->
                    val newState = if (!qte) {
                        State.Disabled
                    } else if (dialog || !paused) {
                        when (visibility) {
                            State.Disabled -> State.Disabled
                            State.WaitingRv -> State.WaitingRvPaused
                            State.Invisible -> State.InvisiblePaused
                            State.InvisiblePaused -> State.InvisiblePaused
                            State.Visible -> State.VisiblePaused
                            State.VisiblePaused -> State.VisiblePaused
                            State.WaitingRvPaused -> State.WaitingRvPaused
                        }
                    } else {
                        // With no pause, Disabled becomes Invisible, so the cycle always begins
                        // with a hide period, not with an offer.
                        when (visibility) {
                            State.Disabled -> State.Invisible
                            State.WaitingRv -> State.WaitingRv
                            State.Invisible -> State.Invisible
                            State.InvisiblePaused -> State.Invisible
                            State.Visible -> State.Visible
                            State.VisiblePaused -> State.Visible
                            State.WaitingRvPaused -> State.WaitingRv
                        }
                    }

                    setState(newState)
                }
        }

        // Paused, waiting and disabled phases ignore timeouts. A timeout arriving after a pause
        // has no effect.
        timer.onTimeout = {
            when (visibility) {
                State.Disabled -> Unit
                State.WaitingRv -> Unit
                State.Visible -> setState(State.Invisible)
                State.Invisible -> setState(State.WaitingRv)
                State.InvisiblePaused -> Unit
                State.VisiblePaused -> Unit
                State.WaitingRvPaused -> Unit
            }
        }
    }

    internal fun setState(newState: State) {
        // Repeated identical targets from the collector would otherwise restart the timer or
        // relaunch the waiter.
        if (newState == visibility) return
        Logger2.forest.debug("move to state $newState")

        // Kept so that the Invisible and Visible branches can tell a resume from a fresh entry.
        val oldState = visibility
        visibility = newState

        when (newState) {
            State.Disabled -> {
                cancelQteJob()
                timer.stop()
                publishState(QteStatus(false))
            }

            State.VisiblePaused, State.InvisiblePaused, State.WaitingRvPaused -> {
                cancelQteJob()
                timer.pause()
                // Keeps booster, product and timing, and only marks the status as paused.
                publishState(state.copy(isPaused = true))
            }

            State.Invisible -> {
                cancelQteJob()
                // Coming back from InvisiblePaused continues the remaining hide time instead of
                // starting a new one.
                if (oldState == State.InvisiblePaused) {
                    publishState(state.copy(isPaused = false))

                    timer.resume()
                } else {
                    publishState(QteStatus(false))

                    // Blocks the calling thread until the debug flag's first value arrives.
                    val shouldDelay3s = runBlocking(EmptyCoroutineContext) {
                        ShouldQteDelay3sFlow(debugDataStore.dataStore.data, debugDataStore).first()
                    }
                    val delay = if (shouldDelay3s) {
                        3000L
                    } else {
                        // The remote value is in seconds, so 20 gives 20000 ms.
                        gandalfHolder.getLong(RemoteConfigOption.QteHideTime) * 1000
                    }
                    timer.start(delay)
                }
            }

            State.WaitingRv -> {
                publishState(QteStatus(false))
                cancelQteJob()
                // A fresh waiter is launched on each entry. Because WaitingRvPaused cancelled the
                // old one, resuming restarts the wait from the beginning.
                qteJob = appScope.launch {
                    RewardedVideoWaiter(this@QteManager).waitRewardedVideo()
                }
            }

            State.Visible -> {
                cancelQteJob()
                if (oldState == State.VisiblePaused) {
                    // Used as the remaining milliseconds and republished as showTime.
                    val timeLeft = timer.pausedTime
                    // Share of time left, clamped to 0..1, e.g. a pausedTime of 4000 over a
                    // showTime of 10000 gives 0.4.
                    val timeProgress = (timeLeft.toFloat() / timer.showTime).coerceIn(0f, 1f)

                    timer.resume()
                    publishState(state.copy(isPaused = false, showTime = timeLeft, timeProgress = timeProgress))
                } else {
                    // Cycle through the booster types, one per shown QTE
                    val nextType = when (currentQteType) {
                        null -> BoosterType.HINT
                        BoosterType.HINT -> BoosterType.SHUFFLE
                        BoosterType.SHUFFLE -> BoosterType.WAND
                        BoosterType.WAND -> BoosterType.FREEZE
                        BoosterType.FREEZE -> BoosterType.THEME
                        BoosterType.THEME -> BoosterType.HINT
                        // never picked for a QTE
                        BoosterType.REVIVE, BoosterType.SPIN -> BoosterType.HINT
                    }
                    currentQteType = nextType

                    val event = when (nextType) {
                        BoosterType.HINT -> CampaignEvent.QTE_HINT
                        BoosterType.SHUFFLE -> CampaignEvent.QTE_SHUFFLE
                        BoosterType.THEME -> CampaignEvent.QTE_THEME
                        BoosterType.FREEZE -> CampaignEvent.QTE_FREEZE
                        BoosterType.WAND -> CampaignEvent.QTE_WAND
                        BoosterType.REVIVE, BoosterType.SPIN -> CampaignEvent.QTE_HINT
                    }
                    // Falls back to 0 when no level has been set.
                    val levelNumber = currentLevel?.levelIndex ?: 0
                    val campaign = gandalfManager.presentCampaign(event, mapOf("level_number" to levelNumber))

                    // Only a rewarded-video campaign supplies a product. For any other campaign,
                    // or none, the product stays null.
                    val product = (campaign as? RewardedVideoCampaign)
                        ?.products
                        ?.firstOrNull()

                    val newState = QteStatus(
                        isVisible = true,
                        booster = nextType,
                        event = event,
                        product = product?.toRewardedProduct(),
                        showTime = gandalfHolder.getLong(RemoteConfigOption.QteShowTime) * 1000,
                        timeProgress = 1.0f)
                    // Started with the same value that is published, so the timeout that moves to
                    // Invisible matches the showTime that observers see.
                    timer.start(newState.showTime)
                    publishState(newState)

                    newState.booster?.let { booster ->
                        Logger2.forest.debug("Track qte shown. Type - $booster")
                        // Uses eventsManager's level, not currentLevel, and reports it one-based,
                        // so levelIndex 4 logs 5. Nothing is logged when there is no level.
                        eventsManager.currentLevel?.let { level ->
                            eventsManager.analytics.logEvent(
                                "qte_showed",
                                LevelStartEvent2(
                                    booster, level.levelIndex + 1, eventsManager.appLaunchInfoHolder.label))
                        }
                    }
                }
            }
        }
    }

    /**
     * Calling it with no job is harmless, and clearing the field lets later calls skip the cancel.
     */
    private fun cancelQteJob() {
        qteJob?.let {
            it.cancel()
            qteJob = null
        }
    }

    /**
     * The single place where state and stateFlow are written together.
     */
    private fun publishState(newState: QteStatus) {
        state = newState
        stateFlow.value = newState
    }
}

/*
 * Publishes booster tips to collectors: wand and freeze tips each go to their own shared flow as
 * ShowTip, then NoTip after timeLimitMs. The auto-tip methods add one-time guards and persist, on
 * the IO dispatcher, which booster the next time tip suggests and a decremented count.
 * failureStepTipMaxLevel and timeLimitMs are read from remote config once, at construction.
 */
package app.dalrovel

import app.booster2.BoosterType
import app.prefs.GeneralDataStore
import app.prefs.SetFreezeAutoTipCountAction
import app.prefs.SetNextTimeTipBoosterAction
import app.prefs.SetWandAutoTipCountAction
import com.jalralix.twins.utils.newSharedFlow
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import remoteconfig.RemoteConfig
import app.levels.entities.Level2
import bomb.TimerInfo
import remoteconfig.RemoteConfigOption

class TipsController @Inject constructor(
    internal val dataStore: GeneralDataStore,
    val remoteConfig: RemoteConfig) {

    /**
     * Must be assigned before any show method runs, since every tip coroutine is launched on it.
     */
    lateinit var scope: CoroutineScope
    private var autoTipJob: Job? = null
    private var wandTipJob: Job? = null
    private var freezeTipJob: Job? = null
    /**
     * Set before launching and never reset here, so each auto tip shows at most once per
     * controller.
     */
    private var wandAutoTipShown = false
    private var freezeAutoTipShown = false
    var freezeTipShown = false
    var wandTipShown = false
    var failureTipShown = false
    var timeTipShown = false
    var currentLevel: Level2? = null
    var wrongConnectionTipJob: Job? = null
    var undoOnThisLevel = false
    var idleOnThisLevel = false

    internal var failureStepTipMaxLevel = remoteConfig.getInt(RemoteConfigOption.FailureStepTipMaxLevel)

    /**
     * Seconds to milliseconds, e.g. 2.5 becomes 2500; toLong truncates any fraction of a
     * millisecond.
     */
    internal var timeLimitMs = (remoteConfig.getFloat(RemoteConfigOption.TimeLimitHintDurationSec) * 1000L).toLong()
    val wandTipFlow = newSharedFlow<TipAction>()
    val freezeTipFlow = newSharedFlow<TipAction>()
    internal val failConnectionTipFlow = newSharedFlow<TipAction>()

    /** True once the level's countdown is down to its alert share (remote LevelTimeLimitAlert). */
    fun isTimeTipThresholdReached(timerInfo: TimerInfo): Boolean =
        timerInfo.totalTime > 0L &&
            timerInfo.time * 100 <= timerInfo.totalTime * remoteConfig.getInt(RemoteConfigOption.LevelTimeLimitAlert)

    fun showFreezeAutoTip(actualCount: Int) {
        // Also skipped while wandTipShown is set, and showWandAutoTip mirrors this with
        // freezeTipShown.
        if (!freezeAutoTipShown && !wandTipShown) {
            freezeAutoTipShown = true
            scope.launch {
                // the next time tip suggests the other booster
                withContext(Dispatchers.IO) { SetNextTimeTipBoosterAction(BoosterType.WAND, dataStore)() }
                // Stores actualCount minus one, e.g. 3 becomes 2, after the next-booster write in
                // the same coroutine.
                withContext(Dispatchers.IO) { SetFreezeAutoTipCountAction(dataStore, actualCount - 1)() }
            }
            showFreezeTip(tile.connect.matching.game.R.string.freeze_screen_tip_twins)
        }
    }

    fun showWandAutoTip(actualCount: Int) {
        if (!wandAutoTipShown && !freezeTipShown) {
            wandAutoTipShown = true
            scope.launch {
                // the next time tip suggests the other booster
                withContext(Dispatchers.IO) { SetNextTimeTipBoosterAction(BoosterType.FREEZE, dataStore)() }
                withContext(Dispatchers.IO) { SetWandAutoTipCountAction(dataStore, actualCount - 1)() }
            }
            showWandTip(tile.connect.matching.game.R.string.wand_screen_tip_twins)
        }
    }

    fun showFreezeTip(message: Int) {
        // Cancelling the previous job drops its pending NoTip, so an older timer can't hide this
        // newer tip early.
        freezeTipJob?.cancel()
        freezeTipJob = scope.launch {
            freezeTipFlow.emit(ShowTip(message))
            delay(timeLimitMs)
            freezeTipFlow.emit(NoTip)
        }
    }

    fun showWandTip(message: Int) {
        // Same replacement rule as the freeze tip, applied to the wand flow.
        wandTipJob?.cancel()
        wandTipJob = scope.launch {
            wandTipFlow.emit(ShowTip(message))
            delay(timeLimitMs)
            wandTipFlow.emit(NoTip)
        }
    }
}

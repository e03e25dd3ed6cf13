/*
 * Keeps per-type booster amounts in three maps: storage objects, an in-memory cache of the last
 * published amount with a pending flag, and a replaying shared flow per type. addBooster and
 * setBoosterAmount write to storage and then call publishAmount, which updates the cache and the
 * flow together. Loading is lazy: the first ensureInitialized call reads each type's stored
 * amount, with a remote-config default, and publishes it. At construction a coroutine in appScope
 * refills daily spins once, then again on every true foreground event.
 */
package app.booster2

import app.di2.AppScope
import app.campaign.GandalfHolder
import app.lifecycle.ForegroundObserver
import app.prefs.GeneralDataStore
import app.prefs.LastSpinsRefillDateFlow
import app.prefs.OnBoosterUsedAction
import app.prefs.SetLastSpinsDailyRefillDateAction
import app.prefs.UsedBoosterCountFlow
import app.remoteconfig.RemoteConfigOption
import app.remoteconfig.getInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.EnumMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BoostersManager @Inject constructor(
    private val appScope: AppScope,
    private val generalDataStore: GeneralDataStore,
    private val gandalfHolder: GandalfHolder,
    private val sessionHolder: ForegroundObserver,
) {

    /**
     * Created on demand by getOrCreateState, one per type, and reused for every later write.
     */
    private val stateByType = EnumMap<BoosterType, BoosterAmountStorage>(BoosterType::class.java)
    private val flowByType = EnumMap<BoosterType, MutableSharedFlow<BoosterAmount>>(BoosterType::class.java)
    /**
     * Read by the extension getters; holds only what publishAmount last wrote for each type.
     */
    internal val amountByType = EnumMap<BoosterType, BoosterAmount>(BoosterType::class.java)

    init {
        appScope.launch {
            refillDailySpins()

            sessionHolder
                .foregroundEvents
                .asFlow()
                .filter { it }
                .collect { refillDailySpins() }
        }
    }

    /**
     * The first run with no stored date only records the current time, so no refill happens that
     * day. Truncating an Instant to DAYS cuts at UTC midnight. The refill sets the amount rather
     * than adding to it: with a daily value of 3, an amount of 1 becomes 3, while an amount of 5
     * is left as is. In that case the date stays put and the check repeats on the next foreground.
     */
    private suspend fun refillDailySpins() {
        val lastRefillDate =
            LastSpinsRefillDateFlow(generalDataStore.dataStore.data, generalDataStore)
                .firstOrNull()

        if (lastRefillDate == null) {
            withContext(Dispatchers.IO) {
                SetLastSpinsDailyRefillDateAction(generalDataStore, System.currentTimeMillis())()
            }
            return
        }

        val dailyRefillAmount =
            gandalfHolder.getInt(RemoteConfigOption.SpinsDailyBonus)
        val refillDateInstant =
            Date(lastRefillDate)
                .toInstant()
                .truncatedTo(ChronoUnit.DAYS)
        val todayInstant =
            Date()
                .toInstant()
                .truncatedTo(ChronoUnit.DAYS)

        // The refill date only moves forward when spins were actually topped up.
        if (todayInstant > refillDateInstant && dailyRefillAmount > getSpinAmount()) {
            setBoosterAmount(dailyRefillAmount, BoosterType.SPIN)

            withContext(Dispatchers.IO) {
                SetLastSpinsDailyRefillDateAction(generalDataStore, System.currentTimeMillis())()
            }
        }
    }

    // Re-publishes a pending amount as confirmed.
    fun reapplyActive(type: BoosterType) {
        val current = amountByType[type]
        if (current != null && current.isPending) {
            publishAmount(type, current.amount, pending = false)
        }
    }

    /**
     * The value may be negative, and the result is clamped at zero: 2 plus -5 stores and returns
     * 0.
     */
    fun addBooster(type: BoosterType, value: Int, pending: Boolean): Int {
        ensureInitialized()

        val current = amountByType[type]?.amount ?: 0
        val updated = (current + value).coerceAtLeast(0)

        getOrCreateState(type).setAmount(updated)
        publishAmount(type, updated, pending)

        return updated
    }

    /**
     * Blocks the calling thread until the stored used-count flow emits its first value.
     */
    fun getUsedBoostersAmount(type: BoosterType): Int =
        runBlocking { UsedBoosterCountFlow(generalDataStore.dataStore.data, generalDataStore.usedCountKey(type)).first() }

    private var initialized: Boolean = false

    internal fun ensureInitialized() {
        if (initialized) {
            return
        }
        // Set before the loop, so any later call returns at once without reloading.
        initialized = true

        BoosterType.values().forEach { boosterType ->
            val state = getOrCreateState(boosterType)
            val defaultOption = when (boosterType) {
                BoosterType.SPIN -> RemoteConfigOption.DefaultSpinCount
                BoosterType.REVIVE -> RemoteConfigOption.DefaultReviveCount
                BoosterType.FREEZE -> RemoteConfigOption.DefaultFreezeCount
                BoosterType.WAND -> RemoteConfigOption.DefaultWandCount
                BoosterType.THEME -> RemoteConfigOption.DefaultThemeCount
                BoosterType.SHUFFLE -> RemoteConfigOption.DefaultShuffleCount
                BoosterType.HINT -> RemoteConfigOption.DefaultHintCount
            }
            val defaultAmount = gandalfHolder.getInt(defaultOption)

            // Blocks the caller while storage returns the amount, with the remote-config default
            // passed in.
            val amount = runBlocking {
                state.getAmount(defaultAmount)
            }
            publishAmount(boosterType, amount, pending = false)
        }
    }

    private fun getOrCreateState(type: BoosterType): BoosterAmountStorage = stateByType.getOrPut(type) {
        BoosterAmountStorage(appScope, type, generalDataStore)
    }

    /**
     * The cache is written before the emit, so a collector reacting to the flow sees the same
     * value in amountByType.
     */
    private fun publishAmount(type: BoosterType, amount: Int, pending: Boolean) {
        val value = BoosterAmount(amount, pending)
        amountByType.put(type, value)
        // With replay = 1, a new collector immediately receives the latest amount.
        flowByType.getOrPut(type) { MutableSharedFlow(replay = 1) }.tryEmit(value)
    }

    /**
     * Initializing first means the returned flow already holds a replayed value for every type
     * loaded in the loop.
     */
    fun getAmountFlow(type: BoosterType): MutableSharedFlow<BoosterAmount> {
        ensureInitialized()
        return flowByType.getOrPut(type) { MutableSharedFlow(replay = 1) }
    }

    /**
     * Overwrites without clamping and always publishes the value as confirmed.
     */
    fun setBoosterAmount(amount: Int, type: BoosterType) {
        ensureInitialized()
        getOrCreateState(type).setAmount(amount)
        publishAmount(type, amount, pending = false)
    }

    /**
     * Runs asynchronously and records one use in the store, without changing the booster amount.
     */
    fun onBoosterUsed(lvlNum: Int, type: BoosterType) {
        appScope.launch {
            OnBoosterUsedAction(generalDataStore, type, 1)()
        }
    }
}

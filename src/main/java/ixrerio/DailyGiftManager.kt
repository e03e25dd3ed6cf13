package ixrerio

import android.os.Handler
import android.os.Looper
import app.campaign.GandalfHolder
import app.di2.AppScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.lifecycle.ForegroundObserver
import app.prefs.DailyGiftNotificationOrderFlow
import app.prefs.DailyGiftTimeFlow
import app.prefs.GeneralDataStore
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DailyGiftManager @Inject constructor(
    val appScope: AppScope,

    val generalDataStore: GeneralDataStore,

    val gandalfHolder: GandalfHolder,

    val vault: ForegroundObserver,
) {

    /**
     * replay = 1 lets late subscribers receive the latest flag.
     */
    val updates = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * Main looper, so the delivery callback and the scheduled flag change on the main thread.
     */
    internal val handler = Handler(Looper.getMainLooper())

    private var scheduled = false

    /**
     * Планирует выдачу следующего бонуса.
     *
     * Если время отправки уже наступило или прошло, то бонус будет выдан незамедлительно.
     */
    fun scheduleGift() {
        // Очистим предыдущие бонусы
        handler.removeCallbacksAndMessages(null)

        // Нельзя повторно запланировать бонус.
        if (scheduled) {
            // setScheduled is only called with true, so after the first delivery a call only
            // clears pending posts.
            return
        }

        // Blocks the calling thread until the stored gift time is read.
        val giftTime = runBlocking {
            DailyGiftTimeFlow(generalDataStore.dataStore.data, generalDataStore).first()
        }
        // A time already reached or passed gives a 1 ms delay, so delivery is immediate.
        val timeToDelivery = (giftTime - System.currentTimeMillis()).coerceAtLeast(1)

        handler.postDelayed(
            {
                setScheduled(true)
            },
            timeToDelivery
        )
    }

    fun setScheduled(scheduled: Boolean) {
        this.scheduled = scheduled
        updates.tryEmit(scheduled)
    }

    /**
     * The stored time of the next gift; 0 when none was ever stored.
     */
    suspend fun loadScheduleTime(): Long = NextNotificationTimeCoroutine(this)()

    /**
     * Stores the next gift time, the remote interval after baseTime, and returns it.
     */
    suspend fun setNextGiftTime(baseTime: Long): Long = SetNextGiftTimeCoroutine(baseTime, this)()

    suspend fun scheduleGiftInternal(baseTime: Long): Long = setNextGiftTime(baseTime)

    suspend fun getGiftOrder(): Int =
        DailyGiftNotificationOrderFlow(generalDataStore.dataStore.data, generalDataStore).first()

    /**
     * force hands the gift out at once; otherwise the stored time decides, as in scheduleGift.
     */
    fun checkGiftIsAvailable(force: Boolean) {
        if (force) {
            setScheduled(true)
        } else {
            scheduleGift()
        }
    }

    fun refresh() = checkGiftIsAvailable(false)
}

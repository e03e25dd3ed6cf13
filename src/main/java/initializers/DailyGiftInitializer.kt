/*
 * Restores the daily gift schedule at startup by blocking to read the stored time, then registers
 * foreground and background handlers on the manager's vault.
 */
package initializers

import app.lifecycle.onBackground
import app.lifecycle.onForeground
import ixrerio.DailyGiftBackgroundHandler
import ixrerio.DailyGiftForegroundHandler
import ixrerio.DailyGiftManager
import app.rules.Initializer
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DailyGiftInitializer @Inject constructor(
    private val dailyGiftManager: DailyGiftManager
) : Initializer {

    override fun initialize(): Unit = with(dailyGiftManager) {
        var time = runBlocking(EmptyCoroutineContext) {
            loadScheduleTime()
        }
        val now = System.currentTimeMillis()

        // A stored 0 means no gift is scheduled yet; the new time is assigned inside a coroutine,
        // so the check below may still see 0.
        if (time == 0L) {
            appScope.launch {
                time = scheduleGiftInternal(now)
            }
        }

        // Passes true once the time is due, e.g. time 1000 with now 2000, and also for 0.
        setScheduled(time <= now)

        vault.onForeground(DailyGiftForegroundHandler(dailyGiftManager))
        vault.onBackground(DailyGiftBackgroundHandler(dailyGiftManager))
    }
}

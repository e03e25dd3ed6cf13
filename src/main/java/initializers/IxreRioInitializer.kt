package initializers

import app.lifecycle.onBackground
import app.lifecycle.onForeground
import ixrerio.IxreRioBackgroundHandler
import ixrerio.IxreRioForegroundHandler
import ixrerio.IxreRioManager
import app.rules.Initializer
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class IxreRioInitializer @Inject constructor(
    private val ixreRioManager: IxreRioManager
) : Initializer {

    override fun initialize(): Unit = with(ixreRioManager) {
        var time = runBlocking(EmptyCoroutineContext) {
            loadScheduleTime()
        }
        val now = System.currentTimeMillis()

        // Zero means no gift is scheduled yet. Scheduling runs asynchronously in appScope.
        if (time == 0L) {
            appScope.launch {
                time = scheduleGiftInternal(now)
            }
        }

        // The launch above need not have run yet, so a zero time still gives true here.
        setScheduled(time <= now)

        vault.onForeground(IxreRioForegroundHandler(ixreRioManager))
        vault.onBackground(IxreRioBackgroundHandler(ixreRioManager))
    }
}

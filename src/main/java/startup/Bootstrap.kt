/*
 * Creates the foreground observer and the session tracker once; reading either lateinit field
 * before init has run throws.
 */
package startup

import android.app.Application
import app.lifecycle.ForegroundObserver
import app.lifecycle.SessionResumeTracker
import java.util.concurrent.atomic.AtomicBoolean

object Bootstrap {

    val initialized = AtomicBoolean(false)
    lateinit var foregroundManager: ForegroundObserver
    lateinit var sessionTracker: SessionResumeTracker
    /**
     * Runs only on the first call; any later calls are ignored.
     */
    fun init(app: Application) {
        // Checking and marking in one atomic step lets only one of several concurrent callers
        // proceed.
        if (initialized.getAndSet(true)) return
        foregroundManager = ForegroundObserver(app)
        sessionTracker = SessionResumeTracker(app)
    }
}

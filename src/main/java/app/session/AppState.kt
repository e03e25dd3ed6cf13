/*
 * Holds the shared lifecycle trackers and a flag that guards their one-time creation.
 */
package app.session

import java.util.concurrent.atomic.AtomicBoolean

object AppState {
    val initialized: AtomicBoolean = AtomicBoolean(false)
    lateinit var foregroundManager: ForegroundTracker
    lateinit var sessionTracker: SessionTimeoutTracker
}

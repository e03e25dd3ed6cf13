/*
 * Runs an action on the main looper's thread, either inline or posted to it.
 */
package billing

import android.os.Handler
import android.os.Looper

internal object MainThreadRunner {
    fun runOnMainThread(action: () -> Unit) {
        val mainLooper: Looper = Looper.getMainLooper()
        if (Looper.myLooper() == mainLooper) {
            action()
        } else {
            // Off the main thread, the action runs later and asynchronously.
            Handler(mainLooper).post(action)
        }
    }
}

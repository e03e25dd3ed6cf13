/*
 * Listeners are removed before cancel, so no cancel or end callbacks reach them.
 */
package animation

import android.animation.Animator

fun Animator.cancelAndClear() {
    removeAllListeners()
    if (isRunning) {
        cancel()
    }
}

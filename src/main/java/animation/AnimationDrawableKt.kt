/*
 * Sums every frame's duration and posts the action on the main thread after that delay. For
 * example, frames of 100, 100 and 150 ms give a 350 ms delay.
 */
package animation

import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper

internal fun AnimationDrawable.runAfterAnimation(action: () -> Unit) {
    var sumTime = 0L
    for (i in 0 until numberOfFrames) {
        val duration = getDuration(i)
        sumTime += duration
    }
    val handler = Handler(Looper.getMainLooper())
    handler.postDelayed(action, sumTime)
}

package app.game.qte

import android.os.SystemClock

// The timer side of DeferredCallback: showTime is the delay it was started with, delayTime the
// uptime at which onTimeout is due, pausedTime what was left when it was paused.

fun DeferredCallback.start(delay: Long) {
    handler.removeCallbacksAndMessages(null)
    isActive = true
    isPaused = false
    showTime = delay
    pausedTime = 0L
    delayTime = SystemClock.uptimeMillis() + delay
    handler.postDelayed(DeferredCallbackRunnable(this), delay)
}

fun DeferredCallback.pause() {
    handler.removeCallbacksAndMessages(null)
    isPaused = true
    pausedTime = (delayTime - SystemClock.uptimeMillis()).coerceAtLeast(0L)
}

fun DeferredCallback.resume() {
    handler.removeCallbacksAndMessages(null)
    isPaused = false
    delayTime = SystemClock.uptimeMillis() + pausedTime
    handler.postDelayed(DeferredCallbackRunnable(this), pausedTime)
}

fun DeferredCallback.stop() {
    handler.removeCallbacksAndMessages(null)
    isActive = false
    isPaused = false
}

/*
 * Helpers that run a callback on each background (false) or foreground (true) event from a
 * ForegroundObserver.
 */
package app.lifecycle

import android.annotation.SuppressLint

@SuppressLint("CheckResult")
fun ForegroundObserver.onBackground(p: () -> Unit) {
    foregroundEvents.filter { !it }.subscribe { p() }
}

@SuppressLint("CheckResult")
fun ForegroundObserver.onForeground(p: () -> Unit) {
    foregroundEvents.filter { it }.subscribe { p() }
}

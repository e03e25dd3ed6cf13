/*
 * Wraps a callback as a lifecycle observer that runs it on every ON_PAUSE event of the lifecycle
 * it is added to.
 */
package com.jalralix.twins.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class DoOnPauseObserver(private val action: () -> Unit) : LifecycleObserver {
    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun event() {
        action()
    }
}

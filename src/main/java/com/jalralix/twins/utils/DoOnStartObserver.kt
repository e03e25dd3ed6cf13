/*
 * Wraps a callback as a lifecycle observer that runs it on every ON_START event of the lifecycle
 * it is added to.
 */
package com.jalralix.twins.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class DoOnStartObserver(
    private val action: () -> Unit
) : LifecycleObserver {

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun event() {
        action()
    }
}

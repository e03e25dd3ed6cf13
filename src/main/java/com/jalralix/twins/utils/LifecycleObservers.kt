/*
 * Extension functions on Lifecycle, each registering an anonymous observer that runs the action on
 * one event: create, destroy, start or stop. The observers are never removed, so the action
 * repeats on every occurrence of that event, and each call adds another observer. Adding to a
 * lifecycle that is already past ON_CREATE or ON_START still delivers those events, because the
 * registry brings a new observer up to the current state.
 */
package com.jalralix.twins.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

fun Lifecycle.doOnCreate(action: () -> Unit) {
    addObserver(object : LifecycleObserver {
        @Suppress("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun event() {
            action()
        }
    })
}

fun Lifecycle.doOnDestroy(action: () -> Unit) {
    addObserver(object : LifecycleObserver {
        @Suppress("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun event() {
            action()
        }
    })
}

fun Lifecycle.doOnStart(action: () -> Unit) {
    addObserver(object : LifecycleObserver {
        @Suppress("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun event() {
            action()
        }
    })
}

fun Lifecycle.doOnStop(action: () -> Unit) {
    addObserver(object : LifecycleObserver {
        @Suppress("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun event() {
            action()
        }
    })
}

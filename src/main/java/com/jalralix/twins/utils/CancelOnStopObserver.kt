/*
 * Handles `ON_STOP` by handing the animator, the notification flag, the stored event, the
 * lifecycle and this observer itself to `cancelAnimatorOnEvent`.
 */
package com.jalralix.twins.utils

import android.animation.Animator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class CancelOnStopObserver(
    private val withoutNotification: Boolean,
    private val animator: Animator,
    private val event: Lifecycle.Event,
    private val lifecycle: Lifecycle
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEvent() {
        cancelAnimatorOnEvent(withoutNotification, animator, event, lifecycle, this)
    }
}

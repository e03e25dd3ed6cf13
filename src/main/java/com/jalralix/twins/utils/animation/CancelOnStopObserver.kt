/*
 * On ON_STOP, hands the stored animator, notification flag, event and lifecycle to
 * cancelAnimatorOnEvent, together with this observer itself.
 */
package com.jalralix.twins.utils.animation

import android.animation.Animator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.jalralix.twins.utils.cancelAnimatorOnEvent

class CancelOnStopObserver(
    private val withoutNotification: Boolean,
    private val animator: Animator,
    private val event: Lifecycle.Event,
    private val lifecycle: Lifecycle
) : LifecycleObserver {
    /**
     * ON_STOP triggers this call no matter which event is stored; the stored event is only
     * forwarded.
     */
    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEvent() = cancelAnimatorOnEvent(
        withoutNotification = withoutNotification,
        animator = animator,
        event = event,
        lifecycle = lifecycle,
        observer = this
    )
}

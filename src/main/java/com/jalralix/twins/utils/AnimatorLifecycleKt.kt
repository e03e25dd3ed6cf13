package com.jalralix.twins.utils

import android.animation.Animator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import animation.cancelAndClear

/**
 * Called by the CancelOn*Observer that reached its event: it stops observing and cancels the
 * animator. With withoutNotification the listeners are dropped first, so none of them hears the
 * cancel. event names the lifecycle event that fired.
 */
fun cancelAnimatorOnEvent(
    withoutNotification: Boolean,
    animator: Animator,
    event: Lifecycle.Event,
    lifecycle: Lifecycle,
    observer: LifecycleObserver
) {
    lifecycle.removeObserver(observer)
    if (withoutNotification) {
        animator.cancelAndClear()
    } else {
        animator.cancel()
    }
}

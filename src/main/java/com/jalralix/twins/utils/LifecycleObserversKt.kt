/*
 * Adds an observer that calls the callback with the owner when this lifecycle reaches destroy; the
 * observer is not removed afterwards.
 */
package com.jalralix.twins.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

inline fun Lifecycle.doOnDestroy(crossinline callback: (LifecycleOwner) -> Unit) {
    addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            callback(owner)
        }
    })
}

/*
 * Wraps each observer so that a value set through setValue is delivered at most once, to whichever
 * wrapper runs first.
 */
package com.jalralix.twins.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

/**
 * LiveData that delivers each set value to its observer only once.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * Every setValue sets this flag, and the first wrapper that delivers clears it, so a new or
     * reactivated observer does not receive the old value again.
     */
    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Extra observers are still added, but they all share the one pending flag.
        if (hasActiveObservers()) {
            Timber.w("Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner, Observer { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        mPending.set(true)
        super.setValue(value)
    }

    @MainThread
    fun call() {
        // Fires the event with a null value, for events that carry no data.
        value = null
    }
}

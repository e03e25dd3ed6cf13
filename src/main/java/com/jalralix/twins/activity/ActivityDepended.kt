package com.jalralix.twins.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Base of the singletons that work against the current activity. The activity hands itself over
 * in init; from then on its lifecycle drives onActivityResume, onActivityStop and onDestroy, and
 * after onDestroy no activity is held until the next init. A subclass's own @OnLifecycleEvent
 * methods get the activity's lifecycle events too.
 */
abstract class ActivityDepended : LifecycleObserver {

    @JvmField
    protected var activity: AppCompatActivity? = null

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            if (owner === activity) onActivityResume()
        }

        override fun onStop(owner: LifecycleOwner) {
            if (owner === activity) onActivityStop()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            // An older activity destroyed after a newer one called init leaves the newer one held.
            if (owner === activity) this@ActivityDepended.onDestroy()
        }
    }

    fun getActivity(): AppCompatActivity? = activity

    open fun init(activity: AppCompatActivity) {
        this.activity = activity
        activity.lifecycle.addObserver(lifecycleObserver)
        activity.lifecycle.addObserver(this)
    }

    open fun onActivityResume() {}

    open fun onActivityStop() {}

    /**
     * Overrides that still need the activity use it before calling super.
     */
    open fun onDestroy() {
        activity = null
    }
}

/*
 * Turns Application activity lifecycle callbacks into state flows, kept once for all activities
 * and once for MainActivity alone. Created and started states use counters, so a flag turns true
 * only when its count goes from 0 to 1, and turns false only when the count returns to 0. Resumed
 * flags are not counted: each pause or resume event overwrites them. The callbacks take effect
 * only once this instance is registered with the Application.
 */
package com.jalralix.twins.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.jalralix.twins.activity.MainActivity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Tracks whether any activity, and MainActivity in particular, is created, started and resumed.
 */
@Singleton
class ActivityVisibilityTracker @Inject constructor() : Application.ActivityLifecycleCallbacks {

    /**
     * Activities between started and stopped. For example, A starts (1), B starts (2) and A stops
     * (1), and isStarted stays true the whole time.
     */
    var startedActivityCount = 0

    var createdActivityCount = 0

    var startedMainActivityCount = 0

    var createdMainActivityCount = 0

    /**
     * Holds the latest pause or resume event of any activity. When activities switch, the platform
     * pauses the outgoing one before resuming the next, so the flag ends true.
     */
    val isResumed = MutableStateFlow(false)

    val isStarted = MutableStateFlow(false)

    val isCreated = MutableStateFlow(false)

    val isMainResumed = MutableStateFlow(false)

    val isMainStarted = MutableStateFlow(false)

    val isMainCreated = MutableStateFlow(false)

    override fun onActivityPaused(activity: Activity) {
        isResumed.value = false

        if (activity is MainActivity) {
            isMainResumed.value = false
        }
    }

    override fun onActivityResumed(activity: Activity) {
        isResumed.value = true

        if (activity is MainActivity) {
            isMainResumed.value = true
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // The pre-increment means the flag is set only on the first start, not again for later
        // activities.
        if (++startedActivityCount == 1) {
            isStarted.value = true
        }

        if (activity is MainActivity) {
            if (++startedMainActivityCount == 1) {
                isMainStarted.value = true
            }
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if (++createdActivityCount == 1) {
            isCreated.value = true
        }

        if (activity is MainActivity) {
            if (++createdMainActivityCount == 1) {
                isMainCreated.value = true
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // The flag clears only when the last started activity stops.
        if (--startedActivityCount == 0) {
            isStarted.value = false
        }

        if (activity is MainActivity) {
            if (--startedMainActivityCount == 0) {
                isMainStarted.value = false
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // The destroy counter mirrors onActivityCreated, so isCreated stays true until every
        // created activity is gone.
        if (--createdActivityCount == 0) {
            isCreated.value = false
        }

        if (activity is MainActivity) {
            if (--createdMainActivityCount == 0) {
                isMainCreated.value = false
            }
        }
    }
}

/*
 * Keeps one AppNavigator for the activity and lends it to the shared NavigatorHolder from each
 * onResumeFragments call until the next pause. It registers itself as a lifecycle observer at
 * construction, so the host activity only has to call onResumeFragments.
 */
package com.jalralix.twins.navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import appnavigation.AppNavigator
import javax.inject.Inject
import navigation.Navigator
import navigation.NavigatorHolder

class NavigatorController @Inject constructor(
    private val activity: AppCompatActivity,
    private val navigatorHolder: NavigatorHolder
) : LifecycleObserver {

    private var navigator: Navigator? = AppNavigator(activity)

    init {
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onActivityDestroy() {
        // Once this is null, later onResumeFragments calls attach nothing to the holder.
        navigator = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onActivityPause() {
        navigatorHolder.removeNavigator()
    }

    fun onResumeFragments() {
        navigator?.let { navigatorHolder.setNavigator(it) }
    }

}

/*
 * Switches the activity's main ViewSwitcher between a content child and a splash child, keeping
 * the splash visible for at least a minimum time. show records the start time and minimum before
 * switching to the splash, and hide works out the remaining time and switches back after that
 * delay. init must run first to bind the activity and look up the switcher, or both calls only log
 * an error.
 */
package com.jalralix.twins.ads.inter

import android.widget.ViewSwitcher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.jalralix.twins.activity.ActivityDepended
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import tile.connect.matching.game.R

class SplashViewController : ActivityDepended() {

    private var viewSwitcher: ViewSwitcher? = null
    private var minShowTime = 0L
    private var showStartTime = 0L

    companion object {
        /**
         * Child indices inside mainViewSwitcher: 0 is the content view, 1 the splash view.
         */
        private const val CONTENT_VIEW_INDEX = 0
        private const val SPLASH_VIEW_INDEX = 1
    }

    override fun init(activity: AppCompatActivity) {
        super.init(activity)
        viewSwitcher = activity.findViewById(R.id.mainViewSwitcher)
    }

    private fun isInitialized(): Boolean {
        return activity != null && viewSwitcher != null
    }

    fun hide() {
        if (!isInitialized()) {
            Timber.e("Can't hide splash view. Splash controller was not initialized.")
            return
        }
        val time = System.currentTimeMillis() - showStartTime
        // Remaining splash time: with minShowTime 1000 and 300 ms elapsed, the switch waits 700
        // ms; at 1000 ms or more it happens at once.
        val delayTime = if (time >= minShowTime) {
            0L
        } else {
            minShowTime - time
        }

        // The delayed switch runs in the activity's lifecycleScope, so it is cancelled if that
        // lifecycle is destroyed first.
        activity!!.lifecycleScope.launch {
            delay(delayTime)
            viewSwitcher?.displayedChild = CONTENT_VIEW_INDEX
        }
    }

    fun show(minTimeMs: Long = 1000) {
        if (!isInitialized()) {
            Timber.e("Can't show splash view. Splash controller was not initialized.")
            return
        }
        minShowTime = minTimeMs
        showStartTime = System.currentTimeMillis()
        viewSwitcher?.displayedChild = SPLASH_VIEW_INDEX
    }
}

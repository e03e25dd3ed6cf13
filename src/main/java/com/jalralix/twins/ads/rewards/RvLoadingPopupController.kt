/*
 * Shows and hides the RvLoading popup for the activity bound through ActivityDepended. show posts
 * a LoadingPopupRunnable on a main-looper Handler after an optional delay. hide cancels any
 * pending post, then closes the RvLoading dialog through DialogManager. Both calls run on the main
 * thread and only log an error when no activity is bound.
 */
package com.jalralix.twins.ads.rewards

import android.os.Handler
import android.os.Looper
import app.rewards.LoadingPopupRunnable
import com.jalralix.twins.activity.ActivityDepended
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.utils.runOnMainThread
import dialogs.DialogType
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RvLoadingPopupController @Inject constructor(
    val dialogManager: DialogManager
) : ActivityDepended() {

    /**
     * Holds at most one pending LoadingPopupRunnable, because show and hide both clear its queue
     * first.
     */
    private val delayHandler = Handler(Looper.getMainLooper())

    private fun isInitialized(): Boolean {
        return activity != null
    }

    fun hide() {
        runOnMainThread {
            if (!isInitialized()) {
                Timber.e("Can't hide splash view. Splash controller was not initialized.")
            } else {
                // Cancels a show that is still waiting out its delay, so the popup cannot appear
                // after hide.
                delayHandler.removeCallbacksAndMessages(null)
                dialogManager.close(
                    DialogType.RvLoading
                )
            }
        }
    }

    fun show(delay: Long = 0L) {
        runOnMainThread {
            if (!isInitialized()) {
                Timber.e("Can't show splash view. Splash controller was not initialized.")
            } else {
                // A repeated show restarts the delay instead of queuing several popups.
                delayHandler.removeCallbacksAndMessages(null)
                val delayRunnable = LoadingPopupRunnable(this)
                delayHandler.postDelayed(delayRunnable, delay)
            }
        }
    }
}

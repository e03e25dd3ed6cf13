/*
 * Shows and hides the ad loading dialog for the activity bound through ActivityDepended. Both
 * calls move to the main thread and only log an error when no activity is bound.
 */
package com.jalralix.twins.ads.inter

import ads.inter.ShowAdLoadingDialogAction
import com.jalralix.twins.activity.ActivityDepended
import com.jalralix.twins.ads.AdLoadingDialog
import com.jalralix.twins.utils.runOnMainThread
import timber.log.Timber

class InterLoadingPopupController : ActivityDepended() {

    private fun isInitialized(): Boolean {
        return activity != null
    }

    fun hide() {
        runOnMainThread {
            if (!isInitialized()) {
                Timber.e("Can't hide splash view. Splash controller was not initialized.")
            } else {
                // The dialog is found by the "AdLoadingDialog" tag; if no fragment has that tag or
                // it is another type, the as? cast yields null and nothing is closed.
                val dialog = activity?.supportFragmentManager?.findFragmentByTag("AdLoadingDialog")
                (dialog as? AdLoadingDialog)?.closeDialog()
            }
        }
    }

    fun show() {
        runOnMainThread {
            if (!isInitialized()) {
                Timber.e("Can't show splash view. Splash controller was not initialized.")
            } else {
                activity?.supportFragmentManager?.let {
                    // ShowAdLoadingDialogAction is given the fragment manager and passed to
                    // runOnMainThread as its own action.
                    runOnMainThread(ShowAdLoadingDialogAction(it))
                }
            }
        }
    }
}

package com.jalralix.twins.game.view

import android.view.View

/**
 * Listens to the layout of the banner container and notifies once
 * its height differs from the root view's height.
 */
class BannerLayoutChangeListener(val fragment: GameFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Matching heights leave the listener attached to wait for the next layout.
        if (view.height != fragment.binding.root.height) {
            // Banner container view was measured here
            view.removeOnLayoutChangeListener(this)
            // Posted so the view model is told after this layout pass, not inside it.
            fragment.bannerContainer.post(BannerMeasuredRunnable(fragment))
        }
    }
}

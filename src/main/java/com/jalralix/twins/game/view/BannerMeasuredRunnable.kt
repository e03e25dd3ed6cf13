/*
 * Posted after the banner container's layout; reports the banner measured to the view model.
 */
package com.jalralix.twins.game.view

class BannerMeasuredRunnable(private val fragment: GameFragment) : Runnable {
    override fun run() {
        fragment.viewModel.notifyBannerMeasured()
    }
}

/*
 * Turns banner visibility values into a banner-measured notice to the view model.
 */
package com.jalralix.twins.game.view

import kotlinx.coroutines.flow.FlowCollector

class BannerVisibilityCollector(private val fragment: GameFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Visible: wait for a layout whose height differs from the root's. Hidden: notify at once.
        if (value) {
            fragment.bannerContainer.addOnLayoutChangeListener(BannerLayoutChangeListener(fragment))
        } else {
            fragment.viewModel.notifyBannerMeasured()
        }
    }
}

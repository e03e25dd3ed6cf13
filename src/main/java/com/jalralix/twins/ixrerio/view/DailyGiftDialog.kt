/*
 * Daily gift dialog that gives its Hilt-generated base class the DailyGiftDialogViewModel class
 * and the asset paths of its two Lottie animations.
 */
package com.jalralix.twins.ixrerio.view

import com.jalralix.twins.ixrerio.vm.DailyGiftDialogViewModel

class DailyGiftDialog : Hilt_DailyGiftDialog<DailyGiftDialogViewModel>(
    DailyGiftDialogViewModel::class) {
    companion object {
        const val TAG = "IxreRioDialog"
    }

    override val lottieBoxOpen = "lottie/ixrerio/daily_gift_open.json"

    override val lottieBoxCycle = "lottie/ixrerio/daily_gift_cycle.json"
}

/*
 * Builds the fullscreen bonus dialog request: when asked, it creates a FullscreenBonusDialog and
 * packs the product bonus into the fragment's arguments.
 */
package com.jalralix.twins.fullscreen_bonus.view

import android.os.Bundle
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.inapps.model.ProductBonus
import dialogs.DialogRequest
import dialogs.DialogType

class FullscreenBonusDialogFactory(val bonus: ProductBonus) :
    DialogRequest(DialogType.FullscreenBonus) {

    override fun createFragment(): BaseDialogFragment<*> {
        return FullscreenBonusDialog().apply {
            arguments = Bundle().apply {
                // This key must stay equal to the one FullscreenBonusViewModel reads from its
                // saved state.
                putParcelable("ARG_BONUS", bonus)
            }
        }
    }
}

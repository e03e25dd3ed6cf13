/*
 * Dialog request of type IxreRio that builds a DailyGiftDialog carrying the bonus as a Parcelable
 * argument under "ARG_BONUS". Each createFragment call returns a new dialog instance.
 */
package com.jalralix.twins.ixrerio.view

import android.os.Bundle
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.inapps.model.ProductBonus
import dialogs.DialogRequest
import dialogs.DialogType

class DailyGiftDialogFactory(
    @JvmField val bonus: ProductBonus,
) : DialogRequest(DialogType.IxreRio) {
    override fun createFragment(): BaseDialogFragment<*> {
        val arguments = Bundle()
        arguments.putParcelable("ARG_BONUS", bonus)
        val dialog = DailyGiftDialog()
        dialog.arguments = arguments
        return dialog
    }
}

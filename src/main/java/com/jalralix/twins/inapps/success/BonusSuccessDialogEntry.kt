/*
 * Wraps a ProductBonus in a success DialogRequest; the fragment and its argument bundle are built
 * once, at construction, and createFragment returns that same instance on every call.
 */
package com.jalralix.twins.inapps.success

import androidx.core.os.bundleOf
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.inapps.model.ProductBonus
import dialogs.DialogRequest
import dialogs.DialogType

class BonusSuccessDialogEntry(bonus: ProductBonus) : DialogRequest(DialogType.Success) {

    override fun createFragment(): BaseDialogFragment<*> = dialogFragment

    val dialogFragment: BonusSuccessDialogFragment = BonusSuccessDialogFragment().apply {
        arguments = bundleOf(BonusSuccessDialogFragment.ARG_PRODUCT_BONUS to bonus)
    }
}

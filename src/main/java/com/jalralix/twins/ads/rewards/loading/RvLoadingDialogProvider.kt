/*
 * Supplies the rewarded-video loading dialog request, returning the same RvLoadingDialog instance,
 * created once with the provider, on every call.
 */
package com.jalralix.twins.ads.rewards.loading

import com.jalralix.twins.dialogs.BaseDialogFragment
import dialogs.DialogRequest
import dialogs.DialogType

class RvLoadingDialogProvider : DialogRequest(DialogType.RvLoading) {

    val dialogFragment = RvLoadingDialog()

    override fun createFragment(): BaseDialogFragment<*> {
        return dialogFragment
    }

}

/*
 * Dialog with no header and no close button that shows a fixed content layout, backed by a stub
 * view model.
 */
package com.jalralix.twins.ads

import com.jalralix.twins.dialogs.DialogHeaderType
import com.jalralix.twins.dialogs.StubDialogViewModel
import tile.connect.matching.game.R

class AdLoadingDialog : Hilt_AdLoadingDialog<StubDialogViewModel>(StubDialogViewModel::class) {
    override val showCloseBtn: Boolean = false

    override val dialogType: DialogHeaderType = DialogHeaderType.NO_HEADER

    override val contentLayoutId: Int = R.layout.dialog_ad_loading_content

    companion object {
        const val TAG = "AdLoadingDialog"
    }
}

/*
 * Shows a generic error dialog with a fixed title, message and OK button. It has no header and no
 * close button, and it can be cancelled. ErrorDialogFactory turns a request of a given DialogType
 * into a new instance of this dialog. After the base view is created, the single button is wired
 * to close the view model, and the content's bottom padding is enlarged.
 */
package com.jalralix.twins.dialogs.error

import android.os.Bundle
import android.view.View
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.dialogs.DialogHeaderType
import com.jalralix.twins.dialogs.StubDialogViewModel
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogRequest
import dialogs.DialogType
import tile.connect.matching.game.R

@AndroidEntryPoint(BaseDialogFragment::class)
class SimpleErrorDialog : Hilt_SimpleErrorDialog<StubDialogViewModel>(StubDialogViewModel::class) {

    companion object {
        const val TAG = "SimpleErrorDialog"
    }

    /**
     * Each call to createFragment builds a fresh dialog; the type is only passed to DialogRequest.
     */
    class ErrorDialogFactory(type: DialogType): DialogRequest(type){
        override fun createFragment(): BaseDialogFragment<*> {
            return SimpleErrorDialog()
        }
    }

    override val title: String
        get() = getString(R.string.oops)
    override val message: String
        get() = getString(R.string.something_went_wrong)
    override val primaryBtnTextResId: Int
        get() = R.string.ok
    override val showCloseBtn: Boolean
        get() = false
    override val isDialogCancelable: Boolean
        get() = true

    override val dialogType: DialogHeaderType = DialogHeaderType.NO_HEADER

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closing goes through the view model rather than dismissing the fragment directly.
        binding.btnCenterGreen.setSoundClickListener {
            viewModel.close()
        }

        // Only the bottom padding is replaced with the large dialog value; the left, top and right
        // padding are kept as they were.
        binding.dialogContent.run {
            val bottomPadding = this@SimpleErrorDialog.resources.getDimensionPixelSize(R.dimen.dialog_bottom_padding_large)
            setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
        }
    }
}

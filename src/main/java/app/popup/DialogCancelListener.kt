/*
 * Turns a dialog cancel into the presenter's dismissDialog on the stored PopupDialog, which resets
 * its state.
 */
package app.popup

import android.content.DialogInterface

internal class DialogCancelListener(
    private val owner: CampaignDialogPresenter,
    private val dialog: PopupDialog
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        owner.dismissDialog(this.dialog)
    }
}

/*
 * Click handler that dismisses the dialog through the presenter, which reports onDismissed, and
 * then reports onClose for the campaign.
 */
package app.popup

import android.view.View
import com.talvotix.sdk.model.Campaign

internal class CloseDialogClickListener(
    private val buttonView: View,
    private val anchorView: View,
    private val owner: CampaignDialogPresenter,
    private val dialog: PopupDialog,
    private val callback: CampaignDialogCallback,
    private val campaign: Campaign,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.dismissDialog(dialog)
        callback.onClose(campaign.type)
    }
}

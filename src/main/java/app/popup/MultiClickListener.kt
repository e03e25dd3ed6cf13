/*
 * Close-button handler that dismisses through the presenter, so onDismissed is reported, and then
 * reports onClose.
 */
package app.popup

import android.view.View
import com.talvotix.sdk.model.Campaign

internal class MultiClickListener(
    private val owner: CampaignDialogPresenter,
    private val dialog: PopupDialog,
    private val callback: CampaignDialogCallback,
    private val campaign: Campaign
) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.dismissDialog(dialog)
        callback.onClose(campaign.type)
    }
}

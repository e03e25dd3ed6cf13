/*
 * Action-button click handler. It dismisses the dialog only for promo, notification and
 * rate-review campaigns. For every type it then reports onAction and runs clickListener, so other
 * campaign types report the action while their dialog stays open.
 */
package app.popup

import android.view.View
import com.talvotix.sdk.model.Campaign
import com.talvotix.sdk.model.NotificationCampaign
import com.talvotix.sdk.model.PromoCampaign
import com.talvotix.sdk.model.RateReviewCampaign

internal class DialogCloseClickListener(
    private val campaign: Campaign,
    private val owner: CampaignDialogPresenter,
    private val dialog: PopupDialog,
    private val callback: CampaignDialogCallback,
    private val clickListener: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (campaign is PromoCampaign) {
            owner.dismissDialog(dialog)
        } else if (campaign is NotificationCampaign) {
            owner.dismissDialog(dialog)
        } else if (campaign is RateReviewCampaign) {
            owner.dismissDialog(dialog)
        }
        callback.onAction(campaign.type)
        clickListener()
    }
}

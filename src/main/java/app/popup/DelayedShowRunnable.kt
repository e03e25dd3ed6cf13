/*
 * Runnable that reveals a button and then sets whether the dialog can be cancelled. Cancelling is
 * allowed when the presenter is dismissible or the campaign is a promo, notification or
 * rate-review campaign, and blocked otherwise.
 */
package app.popup

import android.app.Dialog
import android.view.View
import com.talvotix.sdk.model.Campaign
import com.talvotix.sdk.model.NotificationCampaign
import com.talvotix.sdk.model.PromoCampaign
import com.talvotix.sdk.model.RateReviewCampaign

internal class DelayedShowRunnable(
    private val buttonView: View,
    private val dialog: Dialog,
    private val owner: CampaignDialogPresenter,
    private val campaign: Campaign
) : Runnable {
    override fun run() {
        buttonView.visibility = View.VISIBLE
        dialog.setCancelable(
            owner.dismissible || campaign is PromoCampaign
                    || campaign is NotificationCampaign || campaign is RateReviewCampaign
        )
    }
}

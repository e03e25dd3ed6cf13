/*
 * Shows a rate-review campaign as a non-cancelable system alert. The impression is tracked when
 * handling starts. The positive button tracks a click and opens the rating screen, while the
 * negative button just dismisses. The dialog visibility counter is told about show and dismiss
 * with finishTwinsFlow false.
 */
package com.jalralix.twins.gandalf.campaignHandlers

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.campaign.CampaignAnalytics
import app.campaign.CampaignEvent
import com.jalralix.twins.dialogs.DialogVisibilityCounter
import com.jalralix.twins.utils.ActivityLinker
import com.talvotix.sdk.model.RateReviewCampaign
import com.talvotix.sdk.model.internal.SystemAlertCreative

class RateReviewCampaignHandler(
    private val gandalfAnalytics: CampaignAnalytics,
    private val dialogObserver: DialogVisibilityCounter
):
    CampaignHandler<RateReviewCampaign>() {

    private fun showAlertCreative(
        context: Context,
        creative: SystemAlertCreative,
        action: () -> Unit,
    ) {
        val builder = AlertDialog.Builder(context)
        val title = creative.title
        // The title is optional, and only the message and both button labels are always set.
        if (title != null) builder.setTitle(title)
        builder.setMessage(creative.message)
        builder.setPositiveButton(
            creative.actionBtn
        ) { _: DialogInterface?, _: Int -> action() }
        builder.setNegativeButton(
            creative.closeBtn
        ) { obj: DialogInterface, _: Int ->
            obj.dismiss()
        }
        builder.setOnDismissListener {
            dialogObserver.onDialogHidden(finishTwinsFlow = false)
        }

        // Because the alert cannot be cancelled, only its buttons close it. Either way the dismiss
        // listener runs, which balances the shown count.
        builder.setCancelable(false)
        builder.show()
        // The shown count is recorded after show() returns.
        dialogObserver.onDialogShown(finishTwinsFlow = false)
    }

    override fun handleCampaign(
        event: CampaignEvent,
        campaign: RateReviewCampaign,
        campaignContext: Map<String, Any?>?,
        onFinished: (() -> Unit)?,
    ) {
        val activity = getActivity() ?: return
        // The impression is tracked before the creative type is checked. It is recorded even when
        // the creative is not a system alert and nothing appears.
        gandalfAnalytics.trackImpression(campaign.type)
        // Only SystemAlertCreative is handled, and any other creative shows nothing.
        when (val creative = campaign.creative) {
            is SystemAlertCreative -> {
                showAlertCreative(
                    activity,
                    creative
                ) {
                    gandalfAnalytics.trackClick(campaign.type)
                    ActivityLinker.openRateReview(activity)
                }
            }
        }
    }
}

/*
 * Events the presenter reports about one campaign's dialog. All take the campaign type except
 * onDismissed.
 */
package app.popup

import com.talvotix.sdk.model.CampaignType

interface CampaignDialogCallback {
    fun onShow(campaignType: CampaignType)
    fun onClose(campaignType: CampaignType)
    fun onAction(campaignType: CampaignType)
    fun onNotShown(campaignType: CampaignType)
    fun onDismissed()
}

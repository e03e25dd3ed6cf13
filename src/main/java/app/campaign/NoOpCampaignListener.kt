/*
 * Base for dialog callbacks that ignore action and not-shown notifications, with both handlers
 * final so subclasses cannot override them.
 */
package app.campaign

import app.popup.CampaignDialogCallback
import com.talvotix.sdk.model.CampaignType

abstract class NoOpCampaignListener : CampaignDialogCallback {

    final override fun onAction(type: CampaignType) {
    }

    final override fun onNotShown(campaignType: CampaignType) {
    }
}

/*
 * Maps an offer to its campaign name; backupState uses it to label offers in log messages.
 */
package lto

import com.talvotix.sdk.model.LtoInfo

object CampaignNameMapper : (LtoInfo) -> String {

    override fun invoke(info: LtoInfo) = info.campaignName
}

/*
 * A predicate that is true for offers whose campaign name exactly equals the given name.
 */
package lto

import com.talvotix.sdk.model.LtoInfo

class CampaignNameMatcher(val campaignName: String) : (LtoInfo) -> Boolean {

    override fun invoke(info: LtoInfo): Boolean {
        return info.campaignName == campaignName
    }
}

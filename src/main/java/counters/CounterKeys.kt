package counters

import com.talvotix.sdk.model.CampaignType

object CounterKeys {

    /**
     * The key of a campaign type's impressions under one temporary limit, e.g. "inapp-sale".
     */
    fun keyTypeTempLimit(type: CampaignType, limitId: String): String = "${type.rawValue}-$limitId"
}

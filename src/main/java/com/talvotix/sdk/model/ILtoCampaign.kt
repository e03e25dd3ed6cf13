package com.talvotix.sdk.model

/**
 * A campaign that runs as a limited-time offer once one of its triggers fires.
 */
interface ILtoCampaign {
    val info: CampaignInfo
    val offerName: String
    val ltoContext: LtoContext
}

/*
 * Receives a context reply: the request id and, under the JSON key result, the campaigns context.
 */
package com.talvotix.sdk.network.model

import com.talvotix.sdk.model.CampaignsContext
import com.google.gson.annotations.SerializedName

internal class ContextResponse {
    @SerializedName("id")
    var id: String? = null

    /**
     * Starts as a new CampaignsContext, so a reply without result keeps that value.
     */
    @SerializedName("result")
    var context: CampaignsContext = CampaignsContext()
}

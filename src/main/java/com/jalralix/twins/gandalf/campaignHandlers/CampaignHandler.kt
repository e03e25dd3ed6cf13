/*
 * Base contract for handlers of one campaign type: handleCampaign presents a campaign of type T on
 * the main thread, while three open hooks, all false by default, let subclasses opt into campaign
 * chains, no-UI creatives and closed-promo handling.
 */
package com.jalralix.twins.gandalf.campaignHandlers

import androidx.annotation.MainThread
import app.campaign.CampaignEvent
import com.jalralix.twins.activity.ActivityDepended
import com.talvotix.sdk.model.Campaign

abstract class CampaignHandler<T : Campaign> : ActivityDepended() {

    /**
     * Whether campaign chain is supported for [campaign].
     * By default returns `false`.
     */
    open fun isChainSupported(campaign: T): Boolean = false

    open fun isNoUiCreative(campaign: T): Boolean = false

    open fun shouldHandlePromoCreativeClosed() = false

    @MainThread
    abstract fun handleCampaign(
        event: CampaignEvent,
        campaign: T,
        closeStrategy: Map<String, Any?>?,
        givenOutOfRange: (() -> Unit)? = null
    )
}

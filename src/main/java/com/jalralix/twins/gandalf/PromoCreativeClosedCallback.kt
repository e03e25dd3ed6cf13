/*
 * Works as a no-argument function: if the handler's shouldHandlePromoCreativeClosed returns true
 * it calls presentPromoCreativeClosed on the manager, and otherwise it does nothing.
 */
package com.jalralix.twins.gandalf

import com.jalralix.twins.gandalf.campaignHandlers.CampaignHandler
import com.talvotix.sdk.model.Campaign

internal class PromoCreativeClosedCallback(
    private val handler: CampaignHandler<Campaign>,
    private val manager: GandalfManager
) : () -> Unit {
    override operator fun invoke() {
        if (handler.shouldHandlePromoCreativeClosed()) {
            manager.presentPromoCreativeClosed()
        }
    }
}

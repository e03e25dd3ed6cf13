/*
 * When invoked with no arguments, hands a closed promo creative to the manager's
 * presentPromoCreativeClosed, but only when the handler opts in through
 * shouldHandlePromoCreativeClosed.
 */
package com.jalralix.twins.gandalf

import com.jalralix.twins.gandalf.campaignHandlers.CampaignHandler
import com.talvotix.sdk.model.Campaign

internal class PromoCreativeClosedAction(
    private val handler: CampaignHandler<Campaign>,
    private val manager: GandalfManager
) : () -> Unit {
    override operator fun invoke() {
        if (handler.shouldHandlePromoCreativeClosed()) {
            manager.presentPromoCreativeClosed()
        }
    }
}

/*
 * Wraps an action and a promo campaign as a no-argument function that passes the campaign's
 * destination, read at call time.
 */
package app.popup

import com.talvotix.sdk.model.PromoCampaign
import com.talvotix.sdk.model.PromoDestination

internal class PromoDestinationAction(
    private val action: (PromoDestination) -> Unit,
    private val campaign: PromoCampaign
) : () -> Unit {

    override fun invoke() {
        action.invoke(campaign.destination)
    }
}

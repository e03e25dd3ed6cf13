/*
 * Binds one product to an action so it can later run as a no-argument function.
 */
package app.popup

import com.talvotix.sdk.model.CampaignInAppProduct

internal class InAppProductAction(
    private val action: (CampaignInAppProduct) -> Unit,
    private val product: CampaignInAppProduct
) : () -> Unit {

    override fun invoke() {
        action.invoke(product)
    }
}

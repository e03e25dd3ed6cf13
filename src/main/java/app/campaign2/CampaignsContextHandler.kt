package app.campaign2

import com.talvotix.sdk.model.CampaignsContext

/**
 * Resets the load state and publishes the received campaigns context.
 */
internal class CampaignsContextHandler(
    private val loader: CampaignLoader
) : (Any?) -> Unit {

    override fun invoke(context: Any?) {
        // Throws ClassCastException for any value that is not a CampaignsContext.
        context as CampaignsContext
        // The state is reset before publishing, so subscribers that react can start a new load.
        loader.state = CampaignLoader.LoadState.IDLE
        loader.campaignsSubject.onNext(context)
    }
}

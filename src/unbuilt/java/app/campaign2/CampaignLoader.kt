package app.campaign2

import auth.ApiFactory
import auth.TokenManager
import app.session.SessionTracker
import com.talvotix.sdk.core.GeneralStorage
import com.talvotix.sdk.model.CampaignsContext
import com.talvotix.sdk.model.config.MediaSource

internal class CampaignLoader(
    val configRepo: ApiFactory,
    private val campaignStore: TokenManager,
    generalStorage: GeneralStorage,
    sessionCounter: SessionTracker,
    val storage: UserConfig,
) {

    enum class LoadState { IDLE, LOADING }

    @Volatile var state: LoadState = LoadState.IDLE
    val campaignsSubject = fl.b_2<CampaignsContext>()

    /**
     * Read once at construction. Each key that is missing becomes null.
     */
    var mediaSource = generalStorage.preferences.let {
        MediaSource(
            it.getString("source_network_name", null),
            it.getString("source_campaign_name", null),
            it.getString("source_ad_group", null)
        )
    }

    init {
        // On the first session (counter 0) the used-default-campaign set starts empty.
        if (sessionCounter.counter == 0) {
            val editor = storage.generalStorage.preferences.edit()
            editor.putStringSet("used_default_campaigns", emptySet())
            editor.apply()
        }
    }
}

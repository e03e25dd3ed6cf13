/*
 * Holds the shared state for loading campaigns: a volatile IDLE/LOADING flag, a subject that
 * publishes each loaded campaigns context, and the media source read from preferences. On the
 * first session it clears the stored set of used default campaigns.
 */
package app.campaign2

import io.reactivex.rxjava3.subjects.PublishSubject
import auth.ApiFactory
import auth.TokenManager
import app.session.SessionTracker
import com.talvotix.sdk.core.GeneralStorage
import com.talvotix.sdk.model.CampaignsContext
import com.talvotix.sdk.model.config.MediaSource

internal class CampaignLoader(
    val configRepo: ApiFactory,
    val authManager: TokenManager,
    generalStorage: GeneralStorage,
    sessionCounter: SessionTracker,
    val storage: UserConfig,
) {

    enum class LoadState { IDLE, LOADING }

    @Volatile var state: LoadState = LoadState.IDLE
    val campaignsSubject = PublishSubject.create<CampaignsContext>()

    /**
     * Read once at construction, so later changes to these preferences are only seen if this
     * property is reassigned.
     */
    var mediaSource = generalStorage.prefs.let {
        MediaSource(
            it.getString("source_network_name", null),
            it.getString("source_campaign_name", null),
            it.getString("source_ad_group", null)
        )
    }

    init {
        if (sessionCounter.storage.sessionCounter == 0) {
            val editor = storage.storage.prefs.edit()
            editor.putStringSet("used_default_campaigns", emptySet())
            editor.apply()
        }
    }
}

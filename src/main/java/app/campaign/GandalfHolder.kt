/*
 * Creates the one CampaignSdk when the holder is built. It reads the stored client id
 * synchronously, puts it in a TalvotixConfig as userId and builds the SDK with the application.
 */
package app.campaign

import android.app.Application
import app.core.CampaignSdk
import app.core.TalvotixConfig
import app.di2.AppConfig
import app.prefs.GeneralDataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

@Singleton
class GandalfHolder @Inject constructor(
    application: Application,
    appConfig: AppConfig,
    generalDataStore: GeneralDataStore
) {

    val campaignService: CampaignSdk

    init {
        // Blocks until the stored client id has been read.
        val userId = runBlocking(EmptyCoroutineContext) {
            generalDataStore.getClientId()
        }

        val talvotixConfig = TalvotixConfig(userId = userId)

        // This is set once in init, so the service exists as soon as the holder is injected.
        campaignService = CampaignSdk(application, talvotixConfig)
    }
}

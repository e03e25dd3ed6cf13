/*
 * A singleton that holds the collaborators and mutable state shared by interstitial callbacks, so
 * each InterRequestCallback reaches analytics, data stores and the app scope through it.
 */
package ads.inter

import app.campaign.CampaignAnalytics
import app.di2.AppScope
import app.di2.AppState
import app.prefs.GeneralDataStore
import com.jalralix.twins.ads.AdsManager
import com.jalralix.twins.ads.inter.InterLoadingPopupController
import com.jalralix.twins.ads.inter.SplashViewController
import com.jalralix.twins.debug.DebugDataStore
import com.jalralix.twins.utils.newSharedFlow
import analytics.AnalyticsComponents
import analytics.UserPropertiesManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InterVideoManager @Inject constructor(
    val appScope: AppScope,
    val adsManager: AdsManager,
    val gandalfAnalytics: CampaignAnalytics,
    val analytics: AnalyticsComponents,
    val debugDataStore: DebugDataStore,
    val generalDataStore: GeneralDataStore,
    val appLaunchInfoHolder: AppState,
    val userPropertiesManager: UserPropertiesManager
) {

    /**
     * These controllers are assigned from outside; while one is null, the callbacks skip its show
     * and hide calls.
     */
    var splashViewController: SplashViewController? = null
    var loadingPopupController: InterLoadingPopupController? = null

    /**
     * Holds the action waiting for the popup delay; InterRequestCallback runs it and then clears
     * it.
     */
    var pendingAction: Runnable? = null

    val failureFlow = newSharedFlow<InterFailedInfo>()

}

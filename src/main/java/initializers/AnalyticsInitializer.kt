/*
 * Starts the Facebook, Firebase, AppMetrica and Adjust analytics SDKs in one pass over the shared
 * AnalyticsComponents, whose gdpr consent manager gates crash reporting and the AppMetrica profile
 * setup. Consent-dependent AppMetrica work runs inline when consent exists and is otherwise handed
 * to a job on appScope. The Adjust ad id and the Google advertising id reach the campaign service
 * and Firebase through coroutines, so initialize returns before those finish.
 */
package initializers

import ads.tracking.AnalyticsRegistry
import analytics.AnalyticsComponents
import analytics.AnalyticsInitJob
import analytics.AnalyticsInitLambda
import analytics.AppMetricaInitCollectJob
import app.consent.runIfGranted
import com.adjust.sdk.Adjust
import app.analytics.AnalyticsHolder
import com.facebook.appevents.AppEventsLogger
import app.rules.Initializer
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AnalyticsInitializer @Inject constructor(
    private val analytics: AnalyticsComponents,
) : Initializer {

    override fun initialize(): Unit = with(analytics) {
        // facebook sdk
        with(facebook) {
            facebookLogger = AppEventsLogger.newLogger(application)
            gdpr.runIfGranted {
            }
        }

        // firebase
        with(firebase) {
            firebaseAnalytics = AnalyticsHolder.getInstance()
            gdpr.runIfGranted { enableCrashlytics() }
        }

        // appmetrica
        with(appMetrica) {
            val configBuilder = AppMetricaConfig
                .newConfigBuilder("YOUR_APPMETRICA_API_KEY").withLogs()
            val config = configBuilder.build()
            AppMetrica.activate(application, config)
            AppMetrica.enableActivityAutoTracking(application)
            if (gdpr.isGranted()) {
                sdkReady = true
                // Blocks the calling thread until the profile id is loaded, so AppMetrica gets it
                // before initialize returns.
                val id = runBlocking(EmptyCoroutineContext) {
                    getUserProfileId()
                }
                AppMetrica.setUserProfileID(id)
            } else {
                // Without consent, startup does not wait: sdkReady and the profile id are set
                // later, once consent is granted.
                appScope.launch { AppMetricaInitCollectJob(appMetrica).execute() }
            }
        }

        // adjust sdk
        AnalyticsRegistry.init(application, AnalyticsInitLambda(analytics))
        // Seeds the campaign service with the Adjust id known right now; the flow below replaces
        // it with each later emitted id while appScope lives.
        gandalfHolder.campaignService.setAdjustId(Adjust.getAdid())
        AnalyticsRegistry.adjustTracker.adidFlow.onEach { id ->
            gandalfHolder.campaignService.setAdjustId(id)
        }.launchIn(appScope)

        appScope.launch { AnalyticsInitJob(analytics).run() }

        appScope.launch {
            val info = analyticsInfoProvider.getInfo()
            firebase.firebaseAnalytics.apply {
                // Without a Google advertising id, setUserId is skipped and no user id is set.
                val googleAID = info.googleAdId ?: return@apply
                setUserId(googleAID)
            }
        }
    }
}

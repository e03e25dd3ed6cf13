/*
 * Gathers the app's analytics objects into one injected singleton that helper classes receive
 * whole. The one-time event methods pass this instance and a name to small helpers that read or
 * write a stored set of names in generalDataStore. A name is reported as logged only after
 * setOneTimeEvent has stored it. logSourceOutcome wraps a consent form's result in one event.
 */
package analytics

import android.app.Application
import app.di2.AppConfig
import app.di2.AppScope
import app.prefs.GeneralDataStore
import app.campaign.GandalfHolder
import app.campaign.CampaignAnalytics
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnalyticsComponents @Inject constructor(
    val application: Application,
    val appConfig: AppConfig,
    val appScope: AppScope,
    val generalDataStore: GeneralDataStore,
    val facebook: AnalyticsDependencies,
    val firebase: FirebaseHolder,
    val gandalfHolder: GandalfHolder,
    val gandalf: CampaignAnalytics,
    val adjustManager: AnalyticsConfig,
    val appMetrica: AppMetricaManager,
    val userPropertiesManager: UserPropertiesManager
) {
    /**
     * Built once per instance from the injected gandalfHolder, so it uses the same holder as the
     * campaign objects.
     */
    val analyticsInfoProvider = AnalyticsInfoProvider(gandalfHolder)

    /**
     * True once [setOneTimeEvent] has stored this event name.
     */
    suspend fun isOneTimeEventLogged(name: String): Boolean = OneTimeEventCheck(this, name).isOneTimeEventTracked()

    suspend fun setOneTimeEvent(name: String) {
        OneTimeEventSetter(this, name).setOneTimeEventTracked()
    }

    /**
     * Logs how a consent form ended, with the form's own status code.
     */
    fun logSourceOutcome(source: AnalyticsScreen, outcome: ConsentStatus, outcomeTech: Int) {
        // The fixed name consent_outcome carries the screen, the status and the raw form code
        // together in one SourceOutcomeEvent.
        logEvent("consent_outcome", SourceOutcomeEvent(source, outcome, outcomeTech))
    }
}

package analytics

import android.app.Application
import app.di2.AppConfig
import app.di2.AppScope
import app.prefs.GeneralDataStore
import app.campaign.GandalfHolder
import app.campaign.CampaignAnalytics
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared bundle of analytics dependencies; the builders and handlers reach every sink and
 * store through it.
 */
@Singleton
class AnalyticsComponents @Inject constructor(
    val application: Application,
    val appConfig: AppConfig,
    val appScope: AppScope,
    val generalDataStore: GeneralDataStore,
    val facebook: AdsLoader,
    val firebase: FirebaseWrapper,
    val gandalfHolder: GandalfHolder,
    val gandalf: CampaignAnalytics,
    val adjustManager: AdjustManager,
    val appMetrica: AppMetricaWrapper,
    val userPropertiesManager: UserPropertiesManager
)

package analytics

import android.app.Application
import app.consent.ConsentManager
import app.di2.AppConfig
import com.facebook.appevents.AppEventsLogger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The Facebook side of analytics: the app events logger, which the analytics initializer creates at
 * start, and the consent it waits for.
 */
@Singleton
class AnalyticsDependencies @Inject constructor(
    val application: Application,
    val appConfig: AppConfig,
    val gdpr: ConsentManager,
) {
    lateinit var facebookLogger: AppEventsLogger
}

package ads.tracking

import android.app.Application
import app.adjust.AdjustTracker
import app.consent.ConsentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

// Holds the app-wide analytics state.
object AnalyticsRegistry {
    lateinit var appContext: Application
    lateinit var adjustTracker: AdjustTracker

    // Holds the current analytics tracker implementation.
    var tracker: AnalyticsTracker? = null

    val consentManager: ConsentManager by lazy {
        ConsentManager(appContext)
    }

    init {
        // Builds a coroutine scope on start-up; the result is not stored.
        val job = SupervisorJob()
        val dispatcher = Dispatchers.Main
        CoroutineScope(job.plus(dispatcher.immediate))
    }

    /**
     * Starts Adjust with the settings [configure] fills in, and the Firebase ad-revenue tracker.
     */
    fun init(app: Application, configure: (AdjustConfig2) -> Unit) {
        appContext = app
        val config = AdjustConfig2().also(configure)
        adjustTracker = AdjustTracker(app, config, consentManager)
        tracker = FirebaseAnalyticsTracker().also { it.init() }
    }
}

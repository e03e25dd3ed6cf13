package ads.tracking

import android.app.Application
import app.adjust.AdjustTracker
import app.consent.ConsentManager
import fm.a1_2
import fm.a2_2
import fm.l0_2
import km.r_2

// Holds the app-wide analytics state.
object AnalyticsRegistry {
    lateinit var app: Application
    lateinit var configStore: AdjustTracker

    // Holds the current analytics tracker implementation.
    var tracker: AnalyticsTracker? = null

    val consentManager: ConsentManager by lazy {
        ConsentManager(app)
    }

    init {
        // Builds a coroutine scope on start-up; the result is not stored.
        val job = a2_2.a()
        val dispatcher = a1_2.a
        l0_2.a(job.plus(r_2.a.l()))
    }
}

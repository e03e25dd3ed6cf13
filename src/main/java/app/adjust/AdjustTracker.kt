/*
 * Connects the app to the Adjust SDK and publishes the device's adid as a StateFlow. The
 * constructor wraps the caller's attribution and deeplink listeners in fan-out objects, then
 * builds and starts the SDK and forwards activity resume and pause to it. The adid is filled from
 * three places: a read right after start, attribution callbacks, and a polling loop that runs only
 * when consent is already granted. Without consent, the SDK stays offline until consent arrives.
 */
package app.adjust

import ads.tracking.AdjustConfig2
import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.consent.ConsentManager
import app.consent.runWhenGranted
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.adjust.sdk.OnAttributionChangedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AdjustTracker(
	val application: Application,
	config: AdjustConfig2,
	gdpr: ConsentManager,
) : OnAttributionChangedListener {
	/**
	 * Read before Adjust.onCreate, so it may be null; later reads overwrite it.
	 */
	private val adidState = MutableStateFlow(Adjust.getAdid())
	val adidFlow = adidState.asStateFlow()

	init {
		val attributionListeners = AttributionListeners()
		// Added first, so this tracker sees each attribution before the caller's listener does.
		attributionListeners.listeners.add(this)
		val deeplinkListeners = DeeplinkListeners()

		val job = SupervisorJob()
		val scope = CoroutineScope(job + Dispatchers.Main.immediate)
		config.attributionListener?.also { attributionListeners.listeners.add(it) }
		config.deeplinkListener?.also { deeplinkListeners.listeners.add(it) }
		// The caller's listeners now live only inside the fan-out objects, and those objects are
		// what the SDK receives.
		config.attributionListener = null
		config.deeplinkListener = null

		// A true enabled selects sandbox with debug logging; false selects production with
		// assert-only logging.
		val environment = if (config.enabled) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION
		val stiConfig = AdjustConfig(application, config.environment, environment)
		stiConfig.setLogLevel(if (config.enabled) LogLevel.DEBUG else LogLevel.ASSERT)
		stiConfig.setSendInBackground(true)
		stiConfig.setExternalDeviceId(config.appToken)
		stiConfig.setOnAttributionChangedListener(attributionListeners)
		stiConfig.setOnDeeplinkResponseListener(deeplinkListeners)
		Adjust.addSessionCallbackParameter("client_id", config.appToken)
		Adjust.onCreate(stiConfig)
		// A null adid here leaves the earlier value in place.
		Adjust.getAdid()?.also { adidState.value = it }

		application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks{
			override fun onActivityCreated(
				activity: Activity,
				savedInstanceState: Bundle?,
			) = Unit

			override fun onActivityStarted(activity: Activity) {
			}

			override fun onActivityResumed(activity: Activity) {
				// Only resume and pause are forwarded; the other lifecycle callbacks do nothing.
				Adjust.onResume()
			}

			override fun onActivityPaused(activity: Activity) {
				Adjust.onPause()
			}

			override fun onActivityStopped(activity: Activity) {
			}

			override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
			}

			override fun onActivityDestroyed(activity: Activity) {
			}
		})

		if (!gdpr.isGranted()) {
			Adjust.setOfflineMode(true)
			gdpr.runWhenGranted { Adjust.setOfflineMode(false) }
		} else if (adidState.value == null) {
			// Polls up to 100 times, waiting 100 ms five times, then 200 ms five times, then 500
			// ms ninety times. That is about 46.5 s in all, and it stops at the first non-null
			// adid.
			scope.launch {
				// check periodically first 5 times for quick adid retrieval
				for (x in 1..100) {
					Adjust.getAdid()?.also {
						adidState.value = it
						return@launch
					}
					when {
						x <=  5  -> delay(100L)
						x <=  10 -> delay(200L)
						else     -> delay(500L)
					}
				}
			}
		}
	}

	/**
	 * A null attribution or a null adid leaves the state unchanged.
	 */
	override fun onAttributionChanged(attribution: AdjustAttribution?) {
		attribution?.adid?.also { adidState.value = it }
	}
}

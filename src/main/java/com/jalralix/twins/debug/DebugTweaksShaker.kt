/*
 * Opens the debug screen when the device is shaken, but only in debug builds or the staging
 * environment. The class registers itself on the activity lifecycle when it is constructed. Each
 * resume starts a fresh subscription to linear acceleration events, and each pause or destroy
 * disposes it, so the sensor is only listened to while the activity is in the foreground. Raw
 * sensor events pass through an Rx pipeline that detects rapid reversals along x, and the result
 * goes to the navigation router.
 */
package com.jalralix.twins.debug

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import tile.connect.matching.game.BuildConfig
import app.di2.AppConfig
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import app.navigation.NavigationManager
import navigation.NavigationCommand
import timber.log.Timber

class DebugTweaksShaker @Inject constructor(
    private val app: Application,
    activity: AppCompatActivity,
    private val appConfig: AppConfig,
    private val navigationManager: NavigationManager,
) : LifecycleObserver {

    /**
     * Holds the current sensor subscription; disposing it unregisters the listener through the
     * cancellable set on the emitter.
     */
    private var shakeDisposable: Disposable? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onActivityDestroy() {
        stopShakeObserve()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onActivityPause() {
        stopShakeObserve()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onActivityResume() {
        if (BuildConfig.DEBUG || appConfig.isStagingEnv) {
            observeShake()
        }
    }

    private fun observeShake() {
        // Disposes any earlier subscription first, so repeated resumes never stack up duplicate
        // listeners.
        shakeDisposable?.dispose()
        val context: Context = app
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensorList = manager.getSensorList(Sensor.TYPE_LINEAR_ACCELERATION)
        // With no sensor, the code falls back to an empty stream, which completes at once and
        // never triggers navigation.
        val sensorEvents: Observable<SensorEvent> = if (!sensorList.isNullOrEmpty()) {
            val sensor = sensorList[0]
            Observable.create { subscriber ->
                val listener = object : SensorEventListener {
                    override fun onSensorChanged(event: SensorEvent) {
                        subscriber.onNext(event)
                    }

                    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit
                }
                manager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME)
                // Unregisters on dispose, so the listener does not outlive the subscription.
                subscriber.setCancellable { manager.unregisterListener(listener) }
            }
        } else {
            Timber.w(IllegalStateException("Device has no linear acceleration sensor"))
            Observable.empty()
        }
        // a shake is three quick direction changes along the x axis within a second
        shakeDisposable = sensorEvents
            .map { event -> event.timestamp to event.values[0] }
            .filter { (_, x) -> abs(x) > SensorManager.GRAVITY_EARTH }
            .buffer(2, 1)
            .filter { events -> events[0].second * events[1].second < 0 }
            .map { events -> events[1].first / 1_000_000_000f }
            .buffer(3, 1)
            .filter { times -> times[2] - times[0] < 1f }
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(
                {
                    // This is reached when strong x readings, above standard gravity, flip sign
                    // three times in a row within a second. For example, reversals at 10.0 s, 10.3
                    // s and 10.7 s span 0.7 s, so the screen opens, and throttleFirst then ignores
                    // further triggers for one second.
                    navigationManager.router.openScreen(NavigationCommand(DebugTweaks(), "DEBUG SCREEN", true))
                },
                { error -> Timber.w(error) }
            )
    }

    private fun stopShakeObserve() {
        shakeDisposable?.dispose()
    }
}

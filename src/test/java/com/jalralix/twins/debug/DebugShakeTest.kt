package com.jalralix.twins.debug

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralix.twins.activity.MainActivity
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.launchMainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import tile.connect.matching.game.R

/** A shake of the device opens the debug tweaks screen (debug build; Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class DebugShakeTest {

    @Test
    fun threeQuickSwingsOpenTheDebugTweaks() {
        val sensors = ApplicationProvider.getApplicationContext<Context>().getSystemService(SensorManager::class.java)
        // Robolectric's SensorManager has no linear-acceleration sensor of its own.
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION)
        shadowOf(sensors).addSensor(sensor)
        val activity = launchMainActivity().get()
        idleMainLooper(500)

        // x swings past gravity at 0.1, 0.3, 0.6 and 0.9 s: three direction changes within a second.
        listOf(100L to 12f, 300L to -12f, 600L to 12f, 900L to -12f).forEach { (millis, x) ->
            shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(x, 0f, 0f)).setTimestamp(millis * 1_000_000).build()
            )
        }
        idleMainLooper(1000)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is DebugTweaksFragment)
    }
}

/*
 * Forwards each sensor reading into the given channel and ignores accuracy changes.
 */
package com.jalralix.twins.debug

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import gk.a0_2
import tj.o_2

class SensorEventForwarder(channel: a0_2.a_2) : SensorEventListener {

    private val channel: o_2<SensorEvent> = channel

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent) {
        // When c() returns true the event is dropped; otherwise it is passed to e.
        if (channel.c()) return
        channel.e(event)
    }

}

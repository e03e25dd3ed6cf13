/*
 * Turns a sensor event into an XEvent holding its timestamp and first axis value.
 */
package com.jalralix.twins.debug

import android.hardware.SensorEvent

object SensorEventMapper : (SensorEvent) -> XEvent {
    override fun invoke(sensorEvent: SensorEvent): XEvent {
        return XEvent(sensorEvent.timestamp, sensorEvent.values[0])
    }
}

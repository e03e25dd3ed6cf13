/*
 * Holds a sensor manager and a SensorEventForwarder, passing nothing to its base class.
 */
package com.jalralix.twins.debug

import android.hardware.SensorManager
import uj.a_2

class SensorSource(
    private val sensorManager: SensorManager,
    private val listener: SensorEventForwarder
) : a_2()

/*
 * One reading: a sensor timestamp in nanoseconds paired with its x value.
 */
package com.jalralix.twins.debug

data class XEvent(val timestamp:Long, val x:Float)

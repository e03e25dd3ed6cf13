/*
 * Screen orientation states, each with a lowercase string form used by Application.
 */
package com.talvotix.sdk.model.config

internal enum class Orientation(val value: String) {
	BOTH("both"),
	PORTRAIT("portrait"),
	LANDSCAPE("landscape"),
	UNKNOWN("unknown")
}

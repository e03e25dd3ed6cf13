/*
 * Describes the device. Name joins the form factor from the isTablet resource with a density
 * bucket, such as tablet-xhdpi, and version is the SDK level as text; both are recomputed on every
 * read.
 */
package com.talvotix.sdk.model.config

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics

import app.util.getDensityDpi

import tile.connect.matching.game.R

import java.util.Locale

internal class Device(private val context: Context) {

	val name: String
		get() = "${getType()}-${getDensity()}"

	val version: String
		get() = Build.VERSION.SDK_INT.toString()

	private fun getType() =
		if (context.resources.getBoolean(R.bool.isTablet)) {
			"tablet"
		} else {
			"phone"
		}

	private fun getDensity() =
		when {
			// Thresholds are checked from highest to lowest and the first one met wins, so 320 dpi
			// gives xhdpi.
			context.getDensityDpi() >= DisplayMetrics.DENSITY_XXXHIGH -> "xxxhdpi"
			context.getDensityDpi() >= DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
			context.getDensityDpi() >= DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
			context.getDensityDpi() >= DisplayMetrics.DENSITY_HIGH -> "hdpi"
			context.getDensityDpi() >= DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
			else -> "ldpi"
		}

	/**
	 * Height over width to three decimals with a dot, so 1920/1080 gives 1.778.
	 */
	private fun getRatio(): String {
		val metrics = context.resources.displayMetrics
		val ratio = metrics.heightPixels.toFloat() / metrics.widthPixels.toFloat()

		return "%.3f".format(Locale.US, ratio)
	}
}

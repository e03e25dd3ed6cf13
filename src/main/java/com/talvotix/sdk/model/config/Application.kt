/*
 * Stores app-level facts in shared preferences and reads them back. On construction it saves the
 * first seen version and the first launch time, writing each only while it is unset, so later
 * launches and upgrades never overwrite them. The getters format that stored time as a date or as
 * seconds. The launcher activity's declared screen orientation is mapped to an Orientation.
 */
package com.talvotix.sdk.model.config

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT

import androidx.core.content.edit

import app.util.getAppVersionName

import com.talvotix.sdk.core.GeneralStorage

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class Application(
	private val context: Context,
	private val storage: GeneralStorage,
	val name: String,
) {

	/**
	 * Declared before init, so it is already set when init runs and can be stored.
	 */
	val version: String = context.getAppVersionName()

	init {
		// An empty string marks the key as unset, and the !! depends on the non-null default.
		if (storage.prefs.getString("first_version", "")!!.isEmpty()) {
			storage.prefs.edit {
				putString("first_version", version)
			}
		}

		// Zero means no launch time has been stored yet.
		if (storage.prefs.getLong("first_launch", 0) == 0L) {
			storage.prefs.edit {
				putLong("first_launch", Calendar.getInstance().timeInMillis)
			}
		}
	}

	/**
	 * Locale.US keeps the digits ASCII whatever the device locale is.
	 */
	private val dateFormatter by lazy {
		SimpleDateFormat("yyyy-MM-dd", Locale.US)
	}

	fun getFirstLaunchDate(): String = dateFormatter.format(
		if (storage.prefs.getLong("first_launch", 0) == 0L) {
			System.currentTimeMillis()
		} else {
			storage.prefs.getLong("first_launch", 0)
		}
	)

	/**
	 * Divides milliseconds by 1000, so 1700000000123 gives 1700000000.
	 */
	fun getFirstLaunchInSeconds() =
		(if (storage.prefs.getLong("first_launch", 0) == 0L) {
			System.currentTimeMillis()
		} else {
			storage.prefs.getLong("first_launch", 0)
		}) / 1000

	fun getSupportedOrientation(): Orientation {
		val packageManager = context.packageManager
		val packageName = context.packageName
		val launchIntent = packageManager
			.getLaunchIntentForPackage(packageName)
		val activities: List<ActivityInfo> =
			if (launchIntent == null) {
				emptyList()
			} else {
				packageManager
					.queryIntentActivities(launchIntent, 0)
					.map { it.activityInfo }
			}
		// Only the first resolved activity counts. No launch intent or no match gives UNKNOWN, and
		// any orientation not listed below, such as unspecified, gives BOTH.
		return when (activities.map { it.screenOrientation }.firstOrNull()) {
			null -> Orientation.UNKNOWN

			SCREEN_ORIENTATION_PORTRAIT,
			SCREEN_ORIENTATION_REVERSE_PORTRAIT,
			SCREEN_ORIENTATION_SENSOR_PORTRAIT,
			SCREEN_ORIENTATION_USER_PORTRAIT,
			-> Orientation.PORTRAIT

			SCREEN_ORIENTATION_LANDSCAPE,
			SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
			SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
			SCREEN_ORIENTATION_USER_LANDSCAPE,
			-> Orientation.LANDSCAPE

			else -> Orientation.BOTH
		}
	}
}

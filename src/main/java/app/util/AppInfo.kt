/*
 * Provides small helpers for the clock, display density, app version, package presence and asset
 * text. The package check and the asset read turn failures into false or null instead of throwing,
 * and they log only when LoggingConfig is enabled.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.util.Log
import com.talvotix.sdk.utils.LoggingConfig

fun currentTimeSeconds(): Double {
    // Dividing milliseconds by 1000 keeps the fraction, so 1500 ms gives 1.5.
    return System.currentTimeMillis().toDouble() / 1000.0
}

fun Context.getDensityDpi(): Int {
    return resources.displayMetrics.densityDpi
}

fun Context.getAppVersionName(): String {
    val manager = packageManager
    val info = manager.getPackageInfo(packageName, 0)
    return info.versionName
}

fun Context.isPackageInstalled(bundleId: String): Boolean {
    return try {
        packageManager.getPackageInfo(bundleId, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    } catch (e: Exception) {
        if (LoggingConfig.enabled) {
            Log.e("[Talvotix]", "Can't fetch package info for bundle=$bundleId", e)
        }
        false
    }
}

fun AssetManager.readAssetText(fileName: String): String? {
    return try {
        open(fileName).bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        if (LoggingConfig.enabled) {
            Log.e("[Talvotix]", "Can't load data from file: $fileName", e)
        }
        null
    }
}

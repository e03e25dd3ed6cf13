/*
 * Reads the real pixel metrics of the activity's display and packs them into a ScreenInfo. The
 * result holds the pixel size, the size in density-independent units, the density dpi and the
 * density ratio. From API 30 it reads the activity's own display; below that it reads the window
 * manager's default display.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.adapter

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.ContextCompat

internal class ActivityScreenInfoProvider(
    private val activity: Activity
) : ScreenInfoProvider {
    override operator fun invoke(): ScreenInfo? {
        val metrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= 30) {
            activity.getDisplay()?.getRealMetrics(metrics)
        } else {
            ContextCompat.getSystemService(activity, WindowManager::class.java)?.defaultDisplay?.getRealMetrics(metrics)
        }

        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels
        val density = metrics.density

        val devicePixelRatio = metrics.density
        val screenDensity = metrics.densityDpi

        // Example: 1080x2400 pixels at density 2.75 gives 392x872 units, because toInt truncates
        // 392.7 and 872.7 rather than rounding them.
        return ScreenInfo(
            screenWidth,
            screenHeight,
            (screenWidth / density).toInt(),
            (screenHeight / density).toInt(),
            screenDensity,
            devicePixelRatio
        )
    }
}

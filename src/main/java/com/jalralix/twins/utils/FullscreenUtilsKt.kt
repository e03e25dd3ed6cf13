/*
 * Keeps a window in immersive fullscreen through system UI visibility flags. configFullscreen sets
 * the flags and installs FullscreenListener, which calls reapplyFullscreen after the system clears
 * them. The flag set depends on an integer read from a system resource. Failures in either entry
 * point are logged, not thrown.
 */
package com.jalralix.twins.utils

import android.content.Context
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.View.SYSTEM_UI_FLAG_LOW_PROFILE
import android.view.Window
import android.view.WindowManager
import timber.log.Timber

fun Window.configFullscreen() {
    try {
        addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        decorView.systemUiVisibility = context.getFullscreenFlags()
        // The listener holds this window, so later visibility changes re-apply flags to the same
        // window.
        decorView.setOnSystemUiVisibilityChangeListener(FullscreenListener(this))
    } catch (e: Exception) {
        Timber.e(e)
    }
}

fun Window.reapplyFullscreen() {
    try {
        // The flags are ORed into the current visibility, so flags set elsewhere stay in place.
        decorView.systemUiVisibility =
                decorView.systemUiVisibility or context.getFullscreenFlags()
    } catch (e: Exception) {
        Timber.e(e)
    }
}

private fun Context.getFullscreenFlags(): Int {
    // getIdentifier returns 0 when the resource is absent, and the check below then takes the else
    // branch.
    val id = resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
    // When the value is 2, the set omits SYSTEM_UI_FLAG_HIDE_NAVIGATION, while any other value or
    // a missing resource hides navigation too.
    return if (id > 0 && resources.getInteger(id) == 2) {
        (SYSTEM_UI_FLAG_LOW_PROFILE
                or SYSTEM_UI_FLAG_FULLSCREEN
                or SYSTEM_UI_FLAG_LAYOUT_STABLE
                or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    } else {
        (SYSTEM_UI_FLAG_LOW_PROFILE
                or SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or SYSTEM_UI_FLAG_FULLSCREEN
                or SYSTEM_UI_FLAG_LAYOUT_STABLE
                or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
}

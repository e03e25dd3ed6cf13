/*
 * Re-applies the fullscreen flags each time the system reports a UI visibility that lacks the
 * immersive-sticky flag.
 */
package com.jalralix.twins.utils

import android.view.View
import android.view.Window

class FullscreenListener(private val window: Window) : View.OnSystemUiVisibilityChangeListener {

    override fun onSystemUiVisibilityChange(visibility: Int) {
        if ((visibility and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == 0) {
            window.reapplyFullscreen()
        }
    }
}

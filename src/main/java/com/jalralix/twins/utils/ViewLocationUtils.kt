/*
 * Returns a view's bounds in window coordinates: the top-left corner from getLocationInWindow plus
 * the view's width and height. For example, a 100×50 view at (10, 20) gives Rect(10, 20, 110, 70).
 */
package com.jalralix.twins.utils

import android.graphics.Rect
import android.view.View

object ViewLocationUtils {

    @JvmStatic
    fun getWindowBounds(view: View): Rect {
        val viewWindowLocation = intArrayOf(0, 0)
        view.getLocationInWindow(viewWindowLocation)

        val startX = viewWindowLocation[0]
        val startY = viewWindowLocation[1]
        val finishX = startX + view.width
        val finishY = startY + view.height

        return Rect(startX, startY, finishX, finishY)
    }

}

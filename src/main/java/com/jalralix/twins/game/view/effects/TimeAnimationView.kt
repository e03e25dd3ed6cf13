/*
 * Keeps child views grouped under integer keys in flyingViews so they can be removed together; the
 * tool buttons and rootContainer are lateinit and must be assigned before any use.
 */
package com.jalralix.twins.game.view.effects

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jalralix.twins.tools.GameBottomToolButtonView
import com.jalralix.twins.tools.GameTopToolButtonView
import tile.connect.matching.game.R

class TimeAnimationView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    lateinit var freezeBtn: GameTopToolButtonView

    lateinit var tickerBtn: GameBottomToolButtonView

    lateinit var rootContainer: ViewGroup

    val flyingViewSize = resources.getDimensionPixelSize(R.dimen.time_flying_view_size)

    val flyingViews = mutableMapOf<Int, MutableList<View>>()


    /**
     * Removes every grouped view from this layout, then empties the map so no key still points at
     * a detached view.
     */
    fun clearFlyingViews() {
        flyingViews.forEach { (_, views) -> views.forEach(::removeView) }

        flyingViews.clear()
    }

}

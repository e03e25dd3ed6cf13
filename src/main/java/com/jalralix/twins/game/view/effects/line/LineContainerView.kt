/*
 * Reuses or adds the full-size line views that draw tile connections over the game field, and
 * traces each path through the on-screen centers of a tile sequence. The gameView field has to be
 * set before obtainLineView is first called.
 */
package com.jalralix.twins.game.view.effects.line

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import app.view.ConnectionLineView
import com.jalralix.twins.game.view.field.GameView
import tiles.path.TilePath

class LineContainerView : FrameLayout {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException; obtainLineView
     * reads it on every call.
     */
    lateinit var gameView: GameView

    companion object {
        const val defaultMode = 0
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    fun obtainLineView(sequence: TilePath, connected: Boolean): ConnectionLineView {

        // search for hidden
        val hiddenLineView = children.firstOrNull { child -> child?.isVisible != true } as? ConnectionLineView

        // if no hidden - create
        val lineView = hiddenLineView ?: ConnectionLineView(context).also {
            it.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
            )
            addView(it)
        }

        // show view
        lineView.isVisible = true

        // config view
        val gameView = gameView
        lineView.successState = connected

        val path = lineView.path
        // Clears the previous tile path so the reused view draws only this sequence.
        path.reset()
        sequence.points.forEachIndexed { index, position ->
            val point = gameView.centerOf(position)
            // The first point starts the path and each later point adds a segment, so three points
            // give two segments and an empty sequence leaves the path empty.
            if (index == 0) {
                path.moveTo(point.x, point.y)
            } else {
                path.lineTo(point.x, point.y)
            }
        }

        return lineView
    }
}

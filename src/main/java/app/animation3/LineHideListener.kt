/*
 * Sets a connection line to GONE when the listened animator ends, so the line is neither drawn nor
 * given layout space; the other callbacks do nothing.
 */
package app.animation3

import android.animation.Animator
import android.view.View
import app.view.ConnectionLineView
import com.jalralix.twins.game.view.effects.line.LineContainerView

internal class LineHideListener(
    private val lineContainer: LineContainerView,
    private val line: ConnectionLineView
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * Android also calls this after a cancel, so a cancelled fade still hides the line.
     */
    override fun onAnimationEnd(animation: Animator) {
        line.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}

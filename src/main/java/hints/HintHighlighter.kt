/*
 * Layers a dim view, highlighted views and hint views by translationZ (10, 20 and 30), so hints
 * sit above highlighted views, which sit above the dim. Only the dim and hint views are shown or
 * hidden. The views from the last call are kept, so the next highlight or clearHighlights resets
 * them.
 */
package hints

import android.view.View
import com.jalralix.twins.game.view.tips.TipsDimView
import com.jalralix.twins.utils.animateNextLayout

internal class HintHighlighter {

    private var highlightedViews: List<View>? = null

    private var dimView: TipsDimView? = null

    private var hintViews: List<View>? = null

    @Suppress("MagicNumber")
    fun highlight(
        highlightedViews: List<View>?,
        dimView: TipsDimView?,
        vararg hintViews: View
    ) {
        // The previous set is reset and its hints hidden before the new one is applied, so the
        // calls never stack.
        clearHighlights()

        this.highlightedViews = highlightedViews
        this.dimView = dimView
        this.hintViews = hintViews.asList()

        this.dimView?.apply {
            outlineProvider = null
            translationZ = 10f
        }

        this.highlightedViews?.forEach { view ->
            view.apply {
                outlineProvider = null
                translationZ = 20f
            }
        }

        hintViews.forEach { view ->
            view.apply {
                outlineProvider = null
                translationZ = 30f
            }
        }

        // Highlighted views are not in this list and keep their own visibility. animateNextLayout
        // is called on each view before its visibility changes.
        mutableListOf<View>().apply {
            dimView?.let { add(it) }
            hintViews.forEach { add(it) }
        }.forEach {
            it.animateNextLayout()
            it.visibility = View.VISIBLE
        }
    }

    fun clearHighlights() {
        dimView?.apply {
            outlineProvider = null
            translationZ = 0f
        }
        highlightedViews?.forEach { view ->
            view.outlineProvider = null
            view.translationZ = 0f
        }
        hintViews?.forEach { view ->
            view.outlineProvider = null
            view.translationZ = 0f
        }

        mutableListOf<View>().apply {
            dimView?.let { add(it) }
            hintViews?.forEach { add(it) }
        }.forEach {
            it.animateNextLayout()
            it.visibility = View.GONE
        }
        // Dropping the references makes a second clear do nothing.
        dimView = null
        highlightedViews = null
        hintViews = null
    }
}

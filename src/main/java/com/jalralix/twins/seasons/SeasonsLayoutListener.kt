/*
 * One-shot listener that, after the seasons grid lays out, checks whether the target position is
 * fully visible; if so it reports the scroll done, otherwise it adds a scroll listener and
 * smooth-scrolls there.
 */
package com.jalralix.twins.seasons

import android.view.View
import android.view.View.OnLayoutChangeListener
import androidx.recyclerview.widget.GridLayoutManager

class SeasonsLayoutListener(val fragment: SeasonsFragment, val scrollTarget: SeasonsViewModel.ScrollData) : OnLayoutChangeListener {

    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removing itself first stops later layout passes from running the check again.
        view.removeOnLayoutChangeListener(this)
        val layoutManager = fragment.binding.seasonsList.layoutManager as GridLayoutManager

        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()

        // With no fully visible item both ends are -1, so any non-negative target falls outside
        // and a scroll starts.
        if (scrollTarget.position in layoutManager.findFirstCompletelyVisibleItemPosition()..lastVisibleItemPosition) {
            fragment.viewModel.onScrollCompleted(scrollTarget.season)
        } else {
            fragment.binding.seasonsList.addOnScrollListener(SeasonsScrollListener(fragment, scrollTarget))
            fragment.binding.seasonsList.layoutManager?.smoothScrollToPosition(fragment.binding.seasonsList, null, scrollTarget.position)
        }
    }
}

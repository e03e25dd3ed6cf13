package com.jalralix.twins.seasons

import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the scroll to scrollTarget as complete on the first idle state, then removes itself, so
 * onScrollCompleted runs once per request.
 */
class SeasonsScrollListener(
    val fragment: SeasonsFragment,
    val scrollTarget: SeasonsViewModel.ScrollData
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.viewModel.onScrollCompleted(scrollTarget.season)
            fragment.binding.seasonsList.removeOnScrollListener(this)
        }
    }
}

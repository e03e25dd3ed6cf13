/*
 * Turns each RewardedState into the loading dialog's title, message, retry button and progress
 * indicator. Loading shows the loading texts with the progress indicator visible. Any other code
 * shows the error title. The message then comes from the RewardError payload, or from a generic
 * string when there is none.
 */
package com.jalralix.twins.ads.rewards.loading

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.transition.TransitionManager
import app.rewards.RewardError
import app.rewards.errorMessageRes
import app.rewards.RewardState
import app.rewards.RewardedState
import app.rewards.payloadOrNull
import kotlinx.coroutines.flow.FlowCollector
import tile.connect.matching.game.R

class RvStateCollector(private val dialog: RvLoadingDialog) : FlowCollector<RewardedState> {

    override suspend fun emit(value: RewardedState) {
        // Skips states that arrive while the fragment is detached, because its view and bindings
        // may not be available.
        if (!dialog.isAdded) return
        // Animates the text and visibility changes made below.
        TransitionManager.beginDelayedTransition(dialog.view as ViewGroup)
        val titleText = if (value.code == RewardState.Loading) {
            R.string.rewarded_loading_title_twins
        } else {
            R.string.rewarded_error_title_twins
        }
        val messageText = if (value.code == RewardState.Loading) {
            R.string.rewarded_loading_badge_title_twins
        } else {
            // For a non-Loading state such as Error with no RewardError payload, the message falls
            // back to something_went_wrong.
            val error: RewardError? = value.payloadOrNull
            error?.let(::errorMessageRes) ?: R.string.something_went_wrong
        }
        dialog.binding.tvDialogTitle.setText(titleText)
        dialog.binding.tvDialogMessage.setText(messageText)
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not jump between
        // states.
        dialog.contentBinding.btnRetry.visibility =
            if (value.code == RewardState.Error) View.VISIBLE else View.INVISIBLE
        dialog.contentBinding.progress.isInvisible = value.code == RewardState.Error
    }
}

/*
 * Shows the reward-multiplier offer dialog: a fixed title, a message built from the view model's
 * multiplier, and a visible badge carrying the same multiplier as "x<n>". MultiplyRewardViewModel
 * supplies the multiplier. The booster plugin installed at construction receives the animated
 * header and refill icon views once the view exists.
 */
package com.jalralix.twins.ads.rewards.multiply

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.booster.animation.getBoosterPlugin
import app.booster.animation.installBoosterPlugin
import com.jalralix.twins.utils.highlightText
import dagger.hilt.android.AndroidEntryPoint
import tile.connect.matching.game.R

@AndroidEntryPoint
class MultiplyRewardDialogFragment :
    Hilt_MultiplyRewardDialogFragment<MultiplyRewardViewModel>(MultiplyRewardViewModel::class) {


    /**
     * Formats the multiplier as the badge label, e.g. 3 gives "x3"; buildMessage hands the same
     * string to highlightText.
     */
    private val multiplierText: String
        get() = "x%d".format(viewModel.multiplier)

    override val title: CharSequence
        get() = getString(R.string.x3_offer_title_twins)

    override val message: CharSequence
        get() = buildMessage()

    init {
        installBoosterPlugin()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.multiplyBadge.isVisible = true
        binding.multiplyBadge.text = multiplierText

        // getBoosterPlugin can return null, and the animation views are then left unset.
        with(getBoosterPlugin()) {
            if (this != null) {
                idleAnimationView = binding.imvAnimatedHeader
                flyAnimationView = binding.imvRefillIcon
            }
        }
    }

    /**
     * Fills the subtitle with the multiplier and passes it, the multiplier label and the saffron
     * colour to highlightText.
     */
    private fun buildMessage(): CharSequence {
        val body = getString(R.string.x3_offer_subtitle_twins, viewModel.multiplier)
        return highlightText(
            color = ContextCompat.getColor(requireContext(), R.color.saffron),
            body,
            multiplierText
        )
    }

    companion object {

        const val TAG = "MultiplyRewardDialogFragment"
        /**
         * Key under which MultiplyRewardViewModel reads the original bonus from its saved state.
         */
        const val ARG_ORIGINAL_BONUS = "ARG_ORIGINAL_BONUS"

    }

}

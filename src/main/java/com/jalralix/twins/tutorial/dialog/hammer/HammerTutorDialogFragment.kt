/*
 * Shows the hammer booster tutorial dialog, supplying its title, message and extra content layout
 * to a Hilt-generated base class that owns the view model. Once the view exists, three collectors
 * drive a hand image from view-model flows: one shows or hides it, one plays its animation on each
 * tile click, and one moves it over a tile.
 */
package com.jalralix.twins.tutorial.dialog.hammer

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import animation.viewAnimator
import com.jalralix.twins.databinding.DialogHammerTutorExtraContentViewBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.launch
import tile.connect.matching.game.R

class HammerTutorDialogFragment : Hilt_HammerTutorDialogFragment<HammerTutorDialogViewModel>(HammerTutorDialogViewModel::class) {

    companion object {
        const val TAG = "HammerTutorDialogFragment"
    }

    /**
     * Bound to the layout set in contentLayoutId, so it is only usable while the fragment's view
     * exists.
     */
    private val extraBinding by viewBinding(DialogHammerTutorExtraContentViewBinding::bind)
    override val contentLayoutId = R.layout.dialog_hammer_tutor_extra_content_view
    override val title get() = getString(R.string.booster_hammer_tutorial_title)
    override val message get() = getString(R.string.booster_hammer_tutorial_subtitle)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each collector runs in the view lifecycle scope and is cancelled when the view is
        // destroyed, so it never writes to a stale binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.handVisibilityFlow.collect { isVisible ->
                extraBinding.imvHand.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.clickTileFlow.collect {
                extraBinding.imvHand.playAnimation()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.handPositionFlow.collect { (tilePosition, isVisible) ->
                val boundsRect = gameViewsBinding.gameView.cellRect(tilePosition)
                // The hand points at 60% of the tile's width and height
                val startX = gameViewLeft.toFloat() + boundsRect.left
                // With gameViewLeft 20, cell left 100 and width 50, startX is 120 and endX is 150.
                val endX = startX + boundsRect.width() * 0.6f
                val startY = gameViewTop.toFloat() + boundsRect.top
                val endY = startY + boundsRect.height() * 0.6f
                // When visible, only translationY is animated to endY over handAnimationDuration.
                // Otherwise both translations jump at once with no animation.
                if (isVisible) {
                    extraBinding.imvHand.viewAnimator(extraBinding.imvHand.translationY, endY)
                        .setDuration(viewModel.handAnimationDuration)
                        .start()
                } else {
                    extraBinding.imvHand.translationX = endX
                    extraBinding.imvHand.translationY = endY
                }
            }
        }
    }
}

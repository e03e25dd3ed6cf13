/*
 * Runs the bomb booster tutorial as a dialog whose title, message and extra content layout come
 * from string and layout resources. Once the view exists, four separate coroutines on the view
 * lifecycle collect the view model's flows. They show or hide the hand, play its animation on tile
 * clicks, push disabled states into the game view and move the hand to a chosen tile.
 */
package com.jalralix.twins.tutorial.dialog.bomb

import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import animation.viewAnimator
import com.jalralix.twins.databinding.DialogBombTutorExtraContentViewBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import tile.connect.matching.game.R

@AndroidEntryPoint
class BombTutorDialogFragment :
    Hilt_BombTutorDialogFragment<BombTutorDialogViewModel>(BombTutorDialogViewModel::class) {

    companion object {
        const val TAG = "BombTutorDialogFragment"
    }

    override val title: String
        get() = getString(R.string.booster_bomb_tutorial_title)
    override val message: String
        get() = getString(R.string.booster_bomb_tutorial_subtitle)

    override val contentLayoutId: Int
        get() = R.layout.dialog_bomb_tutor_extra_content_view

    /**
     * Bound to the extra content view, so it is only usable while the fragment's view exists.
     */
    private val extraBinding by viewBinding(DialogBombTutorExtraContentViewBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each collect suspends while its flow is active, so every flow gets its own launch and
        // none waits on another. The view lifecycle scope cancels them when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.handVisibilityFlow.collect {
                extraBinding.imvHand.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.clickTileFlow.collect {
                extraBinding.imvHand.playAnimation()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.bombsProgressEvent.collect { states ->
                gameViewsBinding.gameView.updateDisabledStates(states)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.handPositionFlow.collect { handState ->
                val (tilePosition, withAnim) = handState
                val tileRect = gameViewsBinding.gameView.cellRect(tilePosition)
                // Hand points at 60% of the tile, in coordinates relative to the dialog
                val tileRelativeRect = RectF().apply {
                    // Worked example: gameViewLeft 100, tile left 20 and width 50 gives left 120
                    // and right 150. gameViewTop 200, tile top 10 and height 50 gives top 210 and
                    // bottom 240.
                    left = gameViewLeft.toFloat() + tileRect.left
                    top = gameViewTop.toFloat() + tileRect.top
                    right = left + tileRect.width() * 0.6f
                    bottom = top + tileRect.height() * 0.6f
                }
                // The hand's target is the rect's bottom-right corner, which is (150, 240) in the
                // example above.
                val finalY = tileRelativeRect.bottom
                val finalX = tileRelativeRect.right

                // The animated path passes only the current translationY and finalY to
                // viewAnimator, using the view model's duration. The other path sets both
                // translations at once.
                if (withAnim) {
                    extraBinding.imvHand.viewAnimator(extraBinding.imvHand.translationY, finalY)
                        .apply {
                            duration = viewModel.handAnimationDuration
                        }.start()
                } else {
                    extraBinding.imvHand.translationX = finalX
                    extraBinding.imvHand.translationY = finalY
                }
            }
        }
    }
}

/*
 * Shows the shuffle booster tutorial inside the shared tutorial dialog, taking its extra layout,
 * title and message from resources. After a successful opening animation, it reveals the shuffle
 * button and places the hand over it. The placement happens at once or after the button's next
 * layout, and then viewModel.onHandShown is called. In onViewCreated, real button clicks go to
 * shuffleClicked. For each startShuffleLogic emission, the fragment plays the hand animation and
 * fakes a button click.
 */
package com.jalralix.twins.tutorial.dialog.shuffle

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.jalralix.twins.databinding.DialogShuffleTutorExtraContentViewBinding
import com.jalralix.twins.tutorial.dialog.BaseTutorialDialogFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import tile.connect.matching.game.R

@AndroidEntryPoint
class ShuffleTutorDialogFragment : Hilt_ShuffleTutorDialogFragment<ShuffleTutorDialogViewModel>(ShuffleTutorDialogViewModel::class) {

    override val contentLayoutId: Int = R.layout.dialog_shuffle_tutor_extra_content_view

    override val title: String
        get() = getString(R.string.booster_shuffle_tutorial_title)

    override val message: String
        get() = getString(R.string.booster_shuffle_tutorial_subtitle)

    /**
     * The viewBinding delegate binds this from the fragment's view.
     */
    private val extraBinding: DialogShuffleTutorExtraContentViewBinding by viewBinding(DialogShuffleTutorExtraContentViewBinding::bind)

    override fun afterAnimation(animationResult: Boolean) {
        super.afterAnimation(animationResult)

        // With a false result, neither the button nor the hand is shown.
        if (animationResult) {
            extraBinding.shuffleBtn.isVisible = true

            // Place the hand over the shuffle button once the button has been laid out
            if (ViewCompat.isLaidOut(extraBinding.shuffleBtn) && !extraBinding.shuffleBtn.isLayoutRequested) {
                // The hand sits 70% across and halfway down the button: a button at x 100, width
                // 200, y 40 and height 80 puts the hand at 240, 80.
                extraBinding.imvHand.translationX = extraBinding.shuffleBtn.x + extraBinding.shuffleBtn.width * 0.7f
                extraBinding.imvHand.translationY = extraBinding.shuffleBtn.y + extraBinding.shuffleBtn.height * 0.5f
                extraBinding.imvHand.isVisible = true
                viewModel.onHandShown()
            } else {
                extraBinding.shuffleBtn.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // The listener removes itself first, so the placement and onHandShown run
                        // only once.
                        v.removeOnLayoutChangeListener(this)
                        extraBinding.imvHand.translationX = v.x + v.width * 0.7f
                        extraBinding.imvHand.translationY = v.y + v.height * 0.5f
                        extraBinding.imvHand.isVisible = true
                        viewModel.onHandShown()
                    }
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        extraBinding.shuffleBtn.onButtonClickListener = {
            viewModel.shuffleClicked()
        }

        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.startShuffleLogic.collect {
                extraBinding.imvHand.playAnimation()
                extraBinding.shuffleBtn.fakeClick()
            }
        }
    }

    companion object {
        const val TAG = "ShuffleTutorDialogFragment"
    }
}

/*
 * Shows the hint booster tutorial dialog, with an extra content view that holds a hint button and
 * a hand image. When the dialog's show animation ends, it reveals the button, places the hand over
 * it and calls onHandShown. After that, each value emitted on startHintLogic plays the hand
 * animation and fakes a button click, while real clicks call hintClicked.
 */
package com.jalralix.twins.tutorial.dialog.hint

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.jalralix.twins.databinding.DialogHintTutorExtraContentViewBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import tile.connect.matching.game.R

@AndroidEntryPoint
class HintTutorDialogFragment : Hilt_HintTutorDialogFragment<HintTutorDialogViewModel>(
    HintTutorDialogViewModel::class
) {

    companion object {
        const val TAG = "HintTutorDialogFragment"
    }

    override val contentLayoutId: Int = R.layout.dialog_hint_tutor_extra_content_view

    private val extraBinding by viewBinding<DialogHintTutorExtraContentViewBinding>(
        DialogHintTutorExtraContentViewBinding::bind
    )

    override val title: String
        get() = getString(R.string.booster_hint_tutorial_title)

    override val message: String
        get() = getString(R.string.booster_hint_tutorial_subtitle)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        extraBinding.hintBtn.onButtonClickListener = {
            viewModel.hintClicked()
        }
        val startHintLogicFlow = viewModel.startHintLogic
        // The flow is collected in the view lifecycle scope, so collection stops when the view is
        // destroyed and starts again when onViewCreated runs for a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            startHintLogicFlow.collect {
                extraBinding.imvHand.playAnimation()
                extraBinding.hintBtn.fakeClick()
            }
        }
    }

    override fun afterAnimation(visible: Boolean) {
        super.afterAnimation(visible)
        if (visible) {
            val hintButton = extraBinding.hintBtn
            hintButton.isVisible = true
            // The hand is placed relative to the hint button, so wait for its layout if needed.
            if (ViewCompat.isLaidOut(hintButton) && !hintButton.isLayoutRequested) {
                extraBinding.imvHand.run {
                    // The hand sits at 70% of the button's width and half its height, measured
                    // from the button's x and y. A button at x = 100 with width 200 gives
                    // translationX = 240.
                    translationX = hintButton.x + hintButton.width * 0.7f
                    translationY = hintButton.y + hintButton.height * 0.5f
                    isVisible = true
                }
                // Both branches end with this call, so the view model hears of the hand only after
                // it is placed and visible.
                viewModel.onHandShown()
            } else {
                hintButton.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself first, so it runs once, on the first
                            // layout after it is added.
                            view.removeOnLayoutChangeListener(this)
                            extraBinding.imvHand.run {
                                translationX = view.x + view.width * 0.7f
                                translationY = view.y + view.height * 0.5f
                                isVisible = true
                            }
                            viewModel.onHandShown()
                        }
                    }
                )
            }
        }
    }
}

/*
 * Runs a booster spin tutorial inside a dialog that shows a spin button and then a fortune wheel.
 * After the show animation ends, the hand pointer is placed over the laid-out spin button and the
 * view model is told through onHandShown. The view model's startSpinLogic emissions animate the
 * hand and fake-click the button, whose click handler switches to the wheel and calls onSpinShown.
 * The startWheelRotation emissions spin the wheel to a random item, and the selection callback
 * reports onRotationCompleted, so the flow's order depends on what the view model emits.
 */
package com.jalralix.twins.tutorial.dialog.spin

import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.booster2.BoosterType
import com.jalralix.twins.databinding.DialogSpinTutorExtraContentViewBinding
import com.jalralix.twins.fortune_wheel.BoosterWheelItem
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tile.connect.matching.game.R

class SpinTutorDialogFragment : Hilt_SpinTutorDialogFragment<SpinTutorDialogViewModel>(
    SpinTutorDialogViewModel::class
) {

    /**
     * Binds the layout named by contentLayoutId and is usable only while the fragment's view
     * exists.
     */
    private val extraBinding: DialogSpinTutorExtraContentViewBinding by viewBinding(DialogSpinTutorExtraContentViewBinding::bind)

    override val title: String
        get() = getString(R.string.booster_spin_tutorial_title)

    override val message: String
        get() = getString(R.string.booster_spin_tutorial_subtitle)

    override val contentLayoutId: Int = R.layout.dialog_spin_tutor_extra_content_view

    /**
     * All five items use the same numbers, and the rotation target is drawn at random from them.
     */
    private val wheelItems = listOf(
        BoosterWheelItem(BoosterType.SPIN, 1, 20),
        BoosterWheelItem(BoosterType.WAND, 1, 20),
        BoosterWheelItem(BoosterType.HINT, 1, 20),
        BoosterWheelItem(BoosterType.FREEZE, 1, 20),
        BoosterWheelItem(BoosterType.SHUFFLE, 1, 20),
    )

    override fun afterAnimation(show: Boolean) {
        super.afterAnimation(show)

        if (show) {
            with(extraBinding) {
                spinBtn.isVisible = true

                with(spinBtn) {
                    // Places the hand pointer over the lower right part of the spin button
                    fun showHandAnimation() {

                        with(extraBinding) {
                            // The hand is offset from the button's x/y: a button at x=100 with
                            // width 200 gives translationX 100 + 140 = 240.
                            imvHand.translationX = x + width * 0.7f
                            imvHand.translationY = y + height * 0.5f
                            imvHand.isVisible = true
                        }
                        viewModel.onHandShown()
                    }

                    // Width and height are only valid once layout has finished; before that they
                    // are 0 and the hand would sit at the button's corner.
                    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                        showHandAnimation()
                    } else {
                        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                view: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int,
                            ) {
                                // The listener removes itself first, so later layout passes don't
                                // move the hand again or repeat onHandShown.
                                view.removeOnLayoutChangeListener(this)
                                showHandAnimation()
                            }
                        })
                    }
                }
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        extraBinding.spinBtn.onButtonClickListener = {
            with(extraBinding) {
                // Moves the switcher on to its next child, using the fade animations set below.
                switcher.showNext()
            }
            viewModel.onSpinShown()
        }

        // Collection uses the view lifecycle scope, so it stops when the view is destroyed and
        // never touches a released binding.
        viewModel
            .startSpinLogic
            .onEach {
                with(extraBinding) {
                    imvHand.playAnimation()
                    spinBtn.fakeClick()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel
            .startWheelRotation
            .onEach {
                with(extraBinding) {
                    // Each emission picks a new random target, so repeated spins may stop on
                    // different items.
                    fortuneWheelView.rotateWheelToTarget(wheelItems.random())
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        with(extraBinding) {
            fortuneWheelView.setWheelItems(wheelItems)
            fortuneWheelView.doOnWheelItemSelected {
                viewModel.onRotationCompleted()
            }

            // Both fades last 500 ms, so the outgoing and incoming children cross-fade.
            val fadeIn = AlphaAnimation(0.0F, 1.0F).apply {
                duration = 500L
            }
            switcher.inAnimation = fadeIn

            val fadeOut = AlphaAnimation(1.0F, 0.0F).apply {
                duration = 500L
            }
            switcher.outAnimation = fadeOut
        }
    }


    companion object {
        const val TAG = "SpinTutorDialogFragment"
    }
}

/*
 * Shows the fortune wheel dialog and connects it to its view model. On view creation it sets up
 * the close button, title, message, wheel and spin button. Flows for spin state, rotation target
 * and the rotating flag drive the views. Clicks, back presses and wheel selections go back to the
 * view model. Wheel items come from the arguments under ARG_WHEEL_ITEMS. The title is placed from
 * the wheel's height, right away if the wheel is already laid out, otherwise by a one-shot
 * TitleLayoutChangeListener. All collectors run in the view lifecycle scope, so they stop when the
 * view is destroyed.
 */
package com.jalralix.twins.fortune_wheel.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.marginBottom
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.lifecycle.lifecycleScope
import com.jalralix.twins.databinding.DialogFortuneWheelBinding
import com.jalralix.twins.fortune_wheel.WheelItem
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.launch
import tile.connect.matching.game.R

class FortuneWheelDialogFragment :
    Hilt_FortuneWheelDialogFragment<FortuneWheelViewModel>(FortuneWheelViewModel::class) {

    companion object {
        const val TAG = "FortuneWheelDialogFragment"
        const val ARG_WHEEL_ITEMS = "arg_wheel_items"
    }

    override val layoutId: Int = R.layout.dialog_fortune_wheel

    val binding: DialogFortuneWheelBinding by viewBinding(DialogFortuneWheelBinding::bind)

    /**
     * Built on first access, which must come after the view exists because binding needs the
     * inflated view.
     */
    override val transitionAnimateViews: List<View> by lazy {
        listOf(
            binding.dialogContent,
            binding.fortuneWheelView
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Closing is forwarded only while the close button is visible, and setupCloseButton hides
        // it while the wheel rotates, so a back press during a spin does not close through the
        // view model.
        if (binding.btnClose.isVisible) {
            viewModel.onCloseClicked()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupCloseButton()
        setupTitle()
        setupMessage()
        setupWheel()
        setupButton()
    }

    private fun setupButton() {
        binding.btnSpin.text = getText(R.string.wheel_spin_button_twins)
        binding.btnSpin.setSoundClickListener {
            viewModel.onSpinClicked()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each spin state emission refreshes both the counter badge and the ad badge from the
            // same amount.
            viewModel.spinState.collect {
                updateSpinCounter(it.amount.amount, it.amount.isPending)
                updateAdBadge(it.hasRvCampaign, it.amount.amount)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.rotateTo.collect {
                binding.fortuneWheelView.rotateWheelToTarget(it)
            }
        }
    }

    private fun updateAdBadge(
        hasRvCampaign: Boolean?,
        amount: Int?
    ) = with(binding) {
        // Shown only when a campaign is reported and the amount is exactly zero; a null amount or
        // a null flag hides it.
        adBadge.isVisible = (hasRvCampaign == true && amount == 0)
    }

    private fun updateSpinCounter(amount: Int?, pending: Boolean) {
        // A pending amount leaves the badge exactly as it was, so stale text stays until a settled
        // value arrives.
        if (pending) return
        binding.spinBadgeCounter.text = amount.toString()
        // A null amount counts as zero, so the counter is hidden for null or zero and shown for 1
        // or more.
        binding.spinBadgeCounter.isVisible = (amount ?: 0) > 0
    }

    private fun setupCloseButton() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isWheelRotating.collect {
                binding.btnClose.isVisible = !it
            }
        }

        binding.btnClose.setOnClickListener {
            viewModel.onCloseClicked()
        }
    }

    private fun setupMessage() {
        binding.tvDialogMessage.text = getText(R.string.wheel_subtitle_twins)
    }

    private fun setupTitle() {
        val offsetTop = resources.getDimensionPixelSize(R.dimen.wheel_offset_top)
        val wheelMarginTop = resources.getDimensionPixelSize(R.dimen.wheel_margin_top)
        binding.fortuneWheelView.apply {
            // Only a completed, non-stale layout gives a usable height; before that height may be
            // zero.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                // Place the title just above the bottom offset of the laid out wheel
                val top = height - offsetTop
                binding.tvDialogTitle.apply {
                    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        setMargins(
                            binding.tvDialogTitle.marginStart,
                            top,
                            binding.tvDialogTitle.marginEnd,
                            binding.tvDialogTitle.marginBottom
                        )
                    }
                }
                binding.tvDialogTitle.text = getText(R.string.wheel_title_twins)
            } else {
                // The listener removes itself after its first call and applies the same margin and
                // text as the branch above.
                addOnLayoutChangeListener(TitleLayoutChangeListener(offsetTop, this@FortuneWheelDialogFragment))
            }
        }
    }


    private fun setupWheel() {
        // If the argument is absent, no items are passed to the wheel.
        requireArguments().getParcelableArrayList<WheelItem>(ARG_WHEEL_ITEMS)?.let {
            binding.fortuneWheelView.setWheelItems(it.toList())
        }
        binding.fortuneWheelView.doOnWheelItemSelected { wheelItem ->
            viewModel.onWheelItemSelected(wheelItem)
        }
        binding.fortuneWheelView.doOnWheelTouchPin {
            // Touching the pin only animates it locally; the view model is not told.
            binding.fortuneWheelView.animatePin()
        }
    }

}

/*
 * Shows the victory dialog after a level is won, with a lottie header, the score, a subtitle whose
 * level name is coloured white, a chest progress bar and an optional promo banner. onViewCreated
 * first sets up the chest bar, the next button and the banner, then subscribes to the view model's
 * events and flows, which supply the chest status, score, level and navigation signals. The chest
 * and header animations wait for the confetti: listeners added to imvConfetti act when it ends,
 * then remove themselves. Moving on to the next level is reported to a WinDialogCallback found on
 * the parent fragment, or else on the activity.
 */
package com.jalralix.twins.win

import android.animation.Animator
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import animation.cancelAndClear
import chestprogress.ChestProgressCancelListener
import chestprogress.ChestProgressEndListener
import com.jalralix.twins.databinding.DialogWinExtraContentViewBinding
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.dialogs.DialogHeaderType
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import tile.connect.matching.game.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Passes GameWinViewModel::class to its base, and the viewModel and binding used below come from
 * that base; the overrides that follow configure the shared dialog layout.
 */
@AndroidEntryPoint
class GameWinDialog : Hilt_GameWinDialog<GameWinViewModel>(GameWinViewModel::class) {
    /**
     * The close button is hidden, so the primary button, which leads to the next level, is the way
     * out of this dialog.
     */
    override val showCloseBtn: Boolean
        get() = false

    override val primaryBtnTextResId = R.string.victory_screen_next_twins

    override val dialogType: DialogHeaderType
        get() = DialogHeaderType.SMALL_LOTTIE_HEADER

    override val headerAnimationName = "lottie/dialog_win_header_animation.json"

    override val contentLayoutId = R.layout.dialog_win_extra_content_view

    /**
     * Binds the extra content layout from the fragment's view, so it can only be used once the
     * view exists, as it is from onViewCreated onward.
     */
    private val extraBinding by viewBinding(DialogWinExtraContentViewBinding::bind)

    /**
     * Reads the chest status once, then draws the bar's fill, dividers, bird and chest from it,
     * and defers the animations until the confetti ends.
     */
    private fun setupChestProgressView() {
        if (binding.extraContent.isVisible) {
            val chestStatus = viewModel.getChestStatus()

            // The bar is shown only when this win added a step.
            extraBinding.chestProgress.isVisible = chestStatus.isStepIncremented
            if (extraBinding.chestProgress.isVisible) {
                val progressStep: Int
                val progressMaxLevel: Int
                val progressChestLevel: Int
                if (!chestStatus.isStepIncremented) {
                    progressStep = chestStatus.step
                    progressMaxLevel = chestStatus.chest.slots
                    progressChestLevel = chestStatus.chest.level
                } else {
                    // Start one step back so the increment can be animated; a collected chest starts from its last step
                    if (chestStatus.collectedChest == null) {
                        // For example, step 3 starts the bar at 2 so that the animation fills in
                        // the third slot, and step 0 stays at 0.
                        progressStep = (chestStatus.step - 1).coerceAtLeast(0)
                        progressMaxLevel = chestStatus.chest.slots
                        progressChestLevel = chestStatus.chest.level
                    } else {
                        progressChestLevel = chestStatus.collectedChest.level
                        progressMaxLevel = chestStatus.collectedChest.slots
                        // A collected chest with 5 slots starts at step 4, so the animation fills
                        // in its last slot.
                        progressStep = progressMaxLevel - 1
                    }
                }
                // A ClipDrawable level runs from 0 to 10000; step 2 of 5 gives 0.4 * 10000 = 4000,
                // which shows 40% of the background.
                val progressBinding = extraBinding.chestProgress.binding
                (progressBinding.progressBg.background as? ClipDrawable)?.level =
                    ((progressStep / progressMaxLevel.toFloat()) * 10000).toInt()
                        .coerceAtLeast(0).coerceAtMost(10000)

                // Dividers are rebuilt only when the slot count differs from the view's stored
                // maxLevel and the existing child count is not already slots minus one; 5 slots
                // need 4 dividers.
                if (extraBinding.chestProgress.maxLevel != progressMaxLevel &&
                    progressMaxLevel - 1 != progressBinding.dividers.childCount
                ) {
                    progressBinding.dividers.removeAllViews()
                    if (progressMaxLevel - 1 > 0) {
                        // The spacing is the width in progressBg's layout params divided by the
                        // slot count. With a width of 300 and 5 slots the spacing is 60, so a
                        // 4-pixel divider gets left margins of 58, 118, 178 and 238, centring each
                        // one on a slot boundary.
                        val dividerWidth =
                            progressBinding.progressBg.layoutParams.width / progressMaxLevel
                        repeat(progressMaxLevel - 1) { index ->
                            progressBinding.dividers.addView(View(extraBinding.chestProgress.context).apply {
                                setBackgroundResource(R.drawable.win_progress_divider)
                                layoutParams = FrameLayout.LayoutParams(
                                    extraBinding.chestProgress.dividerWidth,
                                    extraBinding.chestProgress.dividerHeight
                                ).apply {
                                    leftMargin =
                                        dividerWidth * (index + 1) - extraBinding.chestProgress.dividerWidth / 2
                                }
                            })
                        }
                    }
                }
                // At step 0 the bird keeps its current translation.
                if (progressStep != 0) {
                    progressBinding.bird.translationX = extraBinding.chestProgress
                        .calculateBirdTranslation(progressStep, progressMaxLevel)
                }

                // maxLevel is stored only after the divider check above, which compares against
                // the previous value.
                extraBinding.chestProgress.currentLevel = progressStep
                extraBinding.chestProgress.maxLevel = progressMaxLevel
                extraBinding.chestProgress.setChestLevel(progressChestLevel)

                // The view reports a finished chest opening to the view model through this
                // reference.
                extraBinding.chestProgress.onChestOpenedListener = viewModel::onChestAnimationFinished

                binding.imvConfetti.apply {
                    // Runs once when the confetti animation ends, starting the chest lottie and,
                    // for an incremented step, the progress animation.
                    addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationCancel(animator: Animator) = Unit

                        override fun onAnimationEnd(animator: Animator) {
                            if (!chestStatus.isStepIncremented) {
                                extraBinding.chestProgress.binding.chest.playAnimation()
                            } else {
                                if (chestStatus.collectedChest == null) {
                                    extraBinding.chestProgress.binding.chest.playAnimation()
                                    // Any earlier animator is cancelled and cleared before it is
                                    // replaced, so two progress animations don't run on the view
                                    // together.
                                    extraBinding.chestProgress.animator?.cancelAndClear()
                                    extraBinding.chestProgress.animator = extraBinding.chestProgress
                                        .createProgressAnimatorSet()
                                        .apply {
                                            // A plain step increment uses the end listener.
                                            addListener(ChestProgressEndListener(extraBinding.chestProgress))
                                        }
                                    extraBinding.chestProgress.animator?.start()
                                } else {
                                    extraBinding.chestProgress.animator?.cancelAndClear()
                                    extraBinding.chestProgress.animator = extraBinding.chestProgress
                                        .createProgressAnimatorSet()
                                        .apply {
                                            // A collected chest uses the cancel listener instead.
                                            addListener(ChestProgressCancelListener(extraBinding.chestProgress))
                                        }
                                    extraBinding.chestProgress.animator?.start()
                                }
                            }
                            // Removing itself keeps this from running again if the confetti plays
                            // another time.
                            removeAnimatorListener(this)
                        }

                        override fun onAnimationRepeat(animator: Animator) = Unit

                        override fun onAnimationStart(animator: Animator) = Unit
                    })
                }
            }
        }
    }

    private fun setupNextButton() {
        binding.btnCenterGreen.apply {
            isEnabled = viewModel.isPromoBannerSupported()

            // The click only notifies the view model; the dialog closes when nextLevelEvent fires.
            setSoundClickListener { viewModel.onNextClick() }
        }
    }

    private fun setupPromoBanner() = with(binding) {
        promoBannerView.setSoundClickListener {
            viewModel.onPromoBannerClicked()
        }

        // The banner stays hidden until product data arrives, and each emission fills it again and
        // shows it.
        viewModel.promoBannerData.observe(viewLifecycleOwner) {
            promoBannerView.setupProduct(it)

            promoBannerView.isVisible = true
        }
    }

    /**
     * Lets a host fragment or activity supply the dialog's callbacks; see the callback getter.
     */
    interface WinDialogCallbacksProvider {
        fun winDialogCallbacks(): WinDialogCallback
    }

    /**
     * When the dialog is shown, the confetti plays first, and the header lottie starts only when
     * the confetti ends.
     */
    override fun afterAnimation(winDialogShown: Boolean) {
        super.afterAnimation(winDialogShown)
        if (winDialogShown) {
            showConfetti()
            binding.imvConfetti.apply {
                addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animator: Animator) = Unit

                    override fun onAnimationEnd(animator: Animator) {
                        binding.imvAnimatedHeader.playAnimation()
                        removeAnimatorListener(this)
                    }

                    override fun onAnimationRepeat(animator: Animator) = Unit

                    override fun onAnimationStart(animator: Animator) = Unit
                })
            }
        }
    }

    /**
     * The setup calls run before the observers are registered, so the chest bar's confetti
     * listener is added before any later event.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupChestProgressView()
        setupNextButton()
        setupPromoBanner()

        // Closes the dialog first, then tells the host; the callback is null when neither host
        // implements the provider.
        viewModel.nextLevelEvent.observe(viewLifecycleOwner) {
            closeDialog()
            callback?.onNextLevel()
        }
        // Freezes the header and chest lotties once the chest has been opened.
        viewModel.chestOpenedEvent.observe(viewLifecycleOwner) {
            binding.imvAnimatedHeader.pauseAnimation()
            extraBinding.chestProgress.binding.chest.pauseAnimation()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.levelStats.collect { stats ->
                extraBinding.tvScore.text = DecimalFormat().apply {
                    decimalFormatSymbols = DecimalFormatSymbols().apply {
                        groupingSeparator = ' '
                    }
                    groupingSize = 3
                }.format(stats.points)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // level.levelIndex is zero-based, so level index 0 is shown as level 1.
            viewModel.level.collect { level ->
                val tileLevelName = getString(
                    R.string.level_action_phase_twins,
                    level.levelIndex + 1
                )
                val dialogMessage = getString(R.string.victory_screen_subtitle_twins, tileLevelName)

                binding.tvDialogMessage.text = SpannableString(dialogMessage).apply {
                    // Colours only the level name substring white inside the subtitle.
                    val startIndex = dialogMessage.indexOf(tileLevelName)
                    setSpan(
                        ForegroundColorSpan(Color.WHITE),
                        startIndex,
                        startIndex + tileLevelName.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    /**
     * This shows the view, on a band on which its white level name reads. Its text is filled in by the level collector in onViewCreated.
     */
    override fun setupMessage() {
        binding.tvDialogMessage.isVisible = true
        binding.tvDialogMessage.setBackgroundResource(R.drawable.bg_win_message)
    }

    override val title: CharSequence
        get() = getString(R.string.victory_screen_twins)
    override val message: String
        get() = getString(R.string.victory_screen_subtitle_twins)
    /**
     * Looked up again on every access: the parent fragment is checked first, then the activity,
     * and the result is null if neither implements WinDialogCallbacksProvider.
     */
    override val callback: WinDialogCallback?
        get() = (parentFragment as? WinDialogCallbacksProvider
            ?: activity as? WinDialogCallbacksProvider)?.winDialogCallbacks()

    companion object {
        const val TAG = "GameWinDialog"
        const val ARG_LEVEL_ID = "arg_level_id"
    }

    /**
     * Adds onNextLevel to the base dialog's dismiss callback.
     */
    interface WinDialogCallback : BaseDialogFragment.DismissCallback {
        fun onNextLevel()
    }

}

/*
 * Shows a rewarded-video offer dialog with an animated header and switches its title, message and
 * buttons as the view model's video state changes. Subclasses supply the view model type, title
 * and message, and the view model supplies the product, the state and event streams, and the
 * button handlers. onViewCreated sets the header animation and subscribes to video state before
 * calling the parent's onViewCreated, then wires the close, success and button events. The header
 * animation is paused before every show or hide transition and resumes only after a show ends.
 */
package com.jalralix.twins.ads.rewards.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.transition.TransitionManager
import app.inapps.getLottieAnimationPath
import app.rewards.RewardState
import app.rewards.RewardedState
import app.rewards.errorMessageRes
import app.rewards.payloadOrNull
import com.jalralix.twins.ads.rewards.RewardedProduct
import com.jalralix.twins.databinding.DialogBaseToolRewardBinding
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.inapps.success.BonusSuccessDialogFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import tile.connect.matching.game.R
import kotlin.reflect.KClass

abstract class BaseToolRewardDialogFragment<VM: BaseToolRewardViewModel>(clazz: KClass<VM>) : BaseDialogFragment<VM>(clazz) {

    val binding by viewBinding(DialogBaseToolRewardBinding::bind)

    override val layoutId: Int = R.layout.dialog_base_tool_reward

    override val isDialogCancelable: Boolean = true

    override val isPromoDialog: Boolean = true

    abstract val title: CharSequence
    abstract val message: CharSequence

    val product: RewardedProduct
        get() = viewModel.product

    /**
     * Lazy so binding is first read when the list is needed, not at construction. Mutable, since
     * the booster plugin takes its idle view out of it.
     */
    override val transitionAnimateViews: List<View> by lazy {
        mutableListOf(
            binding.content,
            binding.imvAnimatedHeader
        )
    }

    private fun setupHeaderAnimation() {
        // A bonus may have no animation path; setAnimation is then skipped and the header keeps
        // its layout content.
        val headerAnimationAssetPath = product.productBonus.getLottieAnimationPath()
        if (headerAnimationAssetPath != null) {
            binding.imvAnimatedHeader.setAnimation(headerAnimationAssetPath)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupHeaderAnimation()

        // Subscribed before super.onViewCreated runs, and every state change rewrites the texts
        // and controls through updateViewState.
        viewModel.videoState.observe(viewLifecycleOwner) {
            updateViewState(it)
        }

        super.onViewCreated(view, savedInstanceState)

        viewModel.closeDialog.observe(viewLifecycleOwner) {
            closeDialog()
        }

        binding.btnStart.setSoundClickListener {
            viewModel.onStartBtnClicked()
        }

        binding.btnRetry.setSoundClickListener {
            viewModel.onRetryBtnClicked()
        }

        binding.btnClose.setSoundClickListener {
            viewModel.onCloseClicked()
        }

        // The success dialog goes on the activity's fragment manager; if the fragment has no
        // activity, the event is dropped.
        viewModel.showSuccess.observe(viewLifecycleOwner) { bonus ->
            activity?.let { BonusSuccessDialogFragment.show(it.supportFragmentManager, bonus) }
        }
    }

    /**
     * On a hide, the header stays paused from beforeAnimation.
     */
    override fun afterAnimation(toShow: Boolean) {
        super.afterAnimation(toShow)
        if (toShow) {
            binding.imvAnimatedHeader.playAnimation()
        }
    }

    override fun beforeAnimation(toShow: Boolean) {
        super.beforeAnimation(toShow)
        binding.imvAnimatedHeader.pauseAnimation()
    }

    // Switches texts and controls between loading, error and idle states of the rewarded video
    private fun updateViewState(data: RewardedState) {
        // getString needs an attached fragment, so late state updates are ignored.
        if (!isAdded) return
        val root = view as ViewGroup
        // Animates the text and visibility changes made below as one transition.
        TransitionManager.beginDelayedTransition(root)
        // Loading and Error get fixed strings; any other code, such as idle, shows the subclass's
        // title, and the message below follows the same rule.
        binding.tvTitle.text = when (data.code) {
            RewardState.Loading -> getString(R.string.rewarded_loading_title_twins)
            RewardState.Error -> getString(R.string.rewarded_error_title_twins)
            else -> title
        }
        binding.tvMessage.text = when (data.code) {
            RewardState.Loading -> getString(R.string.rewarded_loading_subtitle_twins)
            RewardState.Error -> {
                // An error with no payload falls back to the generic message.
                val payload = data.payloadOrNull
                getString(if (payload != null) errorMessageRes(payload) else R.string.something_went_wrong)
            }
            else -> message
        }
        val isError = data.code == RewardState.Error
        val isLoading = data.code == RewardState.Loading

        // isInvisible keeps the start button's space, so the layout does not shift, while retry
        // and progress are removed entirely when hidden. For example, Loading hides start and the
        // label, removes retry and shows progress.
        binding.btnStart.isInvisible = isError || isLoading
        binding.tvAdLabel.isInvisible = isError || isLoading
        binding.btnRetry.isVisible = isError
        binding.progress.isVisible = isLoading
    }

    companion object {
        const val ARG_PRODUCT = "product"

    }

}

/*
 * Shows a dialog while a rewarded video loads and switches to an error message with a retry button
 * if loading fails. The header animation comes from the product bonus of the manager's pending
 * request. Rendering of each state is left to RvStateCollector, which runs for as long as the view
 * lifecycle lasts.
 */
package com.jalralix.twins.ads.rewards.loading

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.inapps.getLottieAnimationPath
import com.jalralix.twins.dialogs.DialogHeaderType
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import tile.connect.matching.game.R

@AndroidEntryPoint
class RvLoadingDialog
    : Hilt_RvLoadingDialog<RvLoadingViewModel>(RvLoadingViewModel::class) {

    override val dialogType = DialogHeaderType.SMALL_LOTTIE_HEADER
    override val contentLayoutId = R.layout.dialog_content_rv_loading
    internal val contentBinding by viewBinding(BindContentFunction)

    override val message: CharSequence
        get() = getString(R.string.rewarded_loading_badge_title_twins)

    override val title: CharSequence
        get() = getString(R.string.rewarded_loading_title_twins)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeaderAnimation()
        observeRvState()
        contentBinding.btnRetry.setOnClickListener { viewModel.retry() }
        // Keeps the message at least two lines tall, so the layout moves less when loading and
        // error texts are swapped.
        binding.tvDialogMessage.setMinLines(2)
    }

    private fun observeRvState() {
        val rvState = viewModel.rvState
        // Tied to the view lifecycle, so collection stops when the view is destroyed and bindings
        // are not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            rvState.collect(RvStateCollector(this@RvLoadingDialog))
        }
    }

    private fun setupHeaderAnimation() {
        // The header keeps its layout default when there is no pending request, no bonus or no
        // animation path.
        viewModel.product?.productBonus?.let { bonus ->
            bonus.getLottieAnimationPath()?.let {
                binding.imvAnimatedHeader.setAnimation(it)
            }
        }
    }

    companion object {
        const val TAG = "RvLoadingDialog"
    }
}

/*
 * Pause dialog with a Lottie header, a continue button, two icon buttons and a promo banner. Each
 * button closes the dialog first and then forwards to PauseDialogCallbacks, which are looked up
 * from the parent fragment or else the host activity. The banner is set up and made visible
 * whenever the view model posts a product, and its clicks go back to the view model.
 */
package com.jalralix.twins.game.pause

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.jalralix.twins.dialogs.BaseDialogFragment
import shared.game.core.dialogs.DialogType
import shared.game.core.dialogs.showDialog
import tile.connect.matching.game.R

class GamePauseDialog : Hilt_GamePauseDialog(GamePauseViewModel::class) {

    companion object {
        const val TAG = "GamePauseDialog"

        fun show(fragmentManager: FragmentManager) {
            showDialog(GamePauseDialog(), fragmentManager, TAG)
        }
    }

    override val showCloseBtn: Boolean = false
    override val primaryBtnTextResId = R.string.pause_continue_twins
    override val leftBtnIconResId = R.drawable.ic_back_to_levels
    override val rightBtnIconResId = R.drawable.ic_restart
    override fun getMessage(): String = getString(R.string.pause_subtitle_twins)
    override fun getTitle(): CharSequence = getString(R.string.pause_title_twins)
    override val headerAnimationName = "lottie/dialog_pause_header_animation.json"

    override val dialogType: DialogType = DialogType.SMALL_LOTTIE_HEADER
    override val isDialogCancelable: Boolean = true

    override fun getCallback(): PauseDialogCallbacks? {
        // The parent fragment is tried first, then the activity; the result is null when neither
        // implements PauseCallbackProvider, so button clicks then only close the dialog.
        return (parentFragment as? PauseCallbackProvider ?: lifecycleActivity as? PauseCallbackProvider)?.pauseDialogCallbacks()
    }

    override fun setupMessage() {
        super.setupMessage()
        tintMessageFirstLine()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Closing before calling back means the callback runs with the dialog already dismissed;
        // getCallback is resolved on each click, not cached.
        binding.btnLeft.onClick {
            closeDialog()
            getCallback()?.onLeftButton()
        }
        binding.btnRight.onClick {
            closeDialog()
            getCallback()?.onRightButton()
        }
        binding.btnCenterGreen.onClick {
            closeDialog()
            getCallback()?.onCenterButton()
        }

        binding.promoBannerView.onClick { viewModel.onPromoBannerClicked() }

        with(viewModel) {
            // Observed with viewLifecycleOwner so the observer is removed when the view is
            // destroyed and is not added twice when the view is recreated.
            promoBannerData.observe(viewLifecycleOwner, { productModel ->
                binding.promoBannerView.setupProduct(productModel)
                binding.promoBannerView.visibility = View.VISIBLE
            })
        }
    }

    interface PauseDialogCallbacks : BaseDialogFragment.DialogCallbacks {

        fun onLeftButton()

        fun onRightButton()

        fun onCenterButton()
    }

    interface PauseCallbackProvider {
        fun pauseDialogCallbacks(): PauseDialogCallbacks
    }
}

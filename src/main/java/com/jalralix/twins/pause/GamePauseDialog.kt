/*
 * Shows the in-game pause dialog and routes its buttons to both the view model and a host-supplied
 * callback set. The host is looked up on every access, first on the parent fragment and then on
 * the activity, for a PauseDialogCallbackProvider. If neither provides one, only the view model
 * hears the clicks. onViewCreated wires the back-to-levels, restart and continue buttons and shows
 * the promo banner when product data arrives. It also inflates a tutorials button that joins the
 * transition animation. Back presses take the same path as continue.
 */
package com.jalralix.twins.pause

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import androidx.core.view.isVisible
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.dialogs.DialogHeaderType
import com.jalralix.twins.tutorial.InGameTutorialManager
import dagger.hilt.android.AndroidEntryPoint
import tile.connect.matching.game.R
import javax.inject.Inject

@AndroidEntryPoint
class GamePauseDialog : Hilt_GamePauseDialog<GamePauseViewModel>(GamePauseViewModel::class) {

    companion object {
        const val TAG = "GamePauseDialog"
    }

    /**
     * Host actions the dialog forwards. Each one runs after the dialog has been closed and the
     * view model notified.
     */
    interface PauseDialogCallbacks : BaseDialogFragment.DismissCallback {
        fun onRestartClicked()
        fun onBackToLevelsClicked()
        fun onContinueClicked()
        fun onTutorialsClicked()
    }

    interface PauseDialogCallbackProvider {
        fun pauseDialogCallbacks(): PauseDialogCallbacks
    }

    @Inject
    lateinit var inGameTutorialManager: InGameTutorialManager

    override fun onBackPressed() {
        onCenterButtonClicked()
    }

    override val showCloseBtn: Boolean = false
    override val primaryBtnTextResId: Int = R.string.pause_continue_twins
    override val leftBtnIconResId: Int = R.drawable.ic_back_to_levels
    override val rightBtnIconResId: Int = R.drawable.ic_restart
    override val headerAnimationName: String = "lottie/dialog_pause_header_animation.json"

    override val transitionAnimateViews: MutableList<View> by lazy {
        mutableListOf(binding.dialogContent, binding.imvAnimatedHeader, binding.promoBannerView)
    }

    /**
     * This is a getter rather than a stored value, so a host attached or replaced later is picked
     * up. When both the parent fragment and the activity provide callbacks, the parent fragment
     * wins.
     */
    override val callback: PauseDialogCallbacks?
        get() {
            return (parentFragment as? PauseDialogCallbackProvider
                ?: activity as? PauseDialogCallbackProvider)?.pauseDialogCallbacks()
        }

    override val dialogType: DialogHeaderType
        get() = DialogHeaderType.SMALL_LOTTIE_HEADER

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each handler closes the dialog first, then notifies the view model, then the host.
        binding.btnLeft.setSoundClickListener {
            closeDialog()
            viewModel.onBackToLevelsClicked()
            callback?.onBackToLevelsClicked()
        }
        binding.btnRight.setSoundClickListener {
            closeDialog()
            viewModel.onRestartClicked()
            callback?.onRestartClicked()
        }
        binding.btnCenterGreen.setSoundClickListener { onCenterButtonClicked() }

        binding.promoBannerView.setSoundClickListener { viewModel.onPromoBannerClicked() }

        // The banner becomes visible only after the first emission, and each later emission
        // reloads the product into it.
        viewModel.promoBannerData.observe(viewLifecycleOwner) {
            binding.promoBannerView.setupProduct(it)
            binding.promoBannerView.visibility = View.VISIBLE
        }

        addTutorialButton()
    }

    private fun addTutorialButton() {
        // Inflating with attachToRoot set to true returns the root, so findViewById searches the
        // root for the new button.
        val btnTutorials = LayoutInflater.from(requireContext()).inflate(
            R.layout.pause_dlg_tutors_btn,
            binding.root,
            true
        ).findViewById<ImageButton>(R.id.btnTutorials)
        // Visibility is decided once, here, from whether the tutorial manager reports any
        // available types.
        btnTutorials.isVisible = inGameTutorialManager.getAvailableTypes().isNotEmpty()
        btnTutorials.setSoundClickListener {
            closeDialog()
            callback?.onTutorialsClicked()
        }
        // Appending to the lazily built list makes the tutorials button animate together with the
        // dialog content, header and banner.
        transitionAnimateViews.add(btnTutorials)
    }

    override fun setupMessage() {
        super.setupMessage()
        tintMessageFirstLine()
    }

    private fun onCenterButtonClicked() {
        closeDialog()
        viewModel.onContinueClicked()
        callback?.onContinueClicked()
    }

    override val title: CharSequence
        get() = getString(R.string.pause_title_twins)

    override val message: String
        get() = getString(R.string.pause_subtitle_twins)
}

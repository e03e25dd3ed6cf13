/*
 * Shows the level-complete dialog. The companion's show method creates the fragment with the level
 * id and passes it to DialogShower. onViewCreated then wires the continue button and the promo
 * banner, and subscribes to the view model's level stats, level and promo banner data. Each level
 * value rebuilds the subtitle with the 1-based level label tinted white, and each stats value sets
 * the formatted score. Continue closes the dialog and then notifies whichever host implements
 * WinDialogHost.
 */
package com.jalralix.twins.game.win

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalralix.twins.databinding.DialogWinExtraContentViewBinding
import com.jalralix.twins.dialog.DialogShower
import com.jalralix.twins.dialog.DialogType
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.format.NumberFormatter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import tile.connect.matching.game.R

@AndroidEntryPoint
class GameWinDialog : BaseDialogFragment<GameWinViewModel>(GameWinViewModel::class) {

    companion object {
        const val ARG_LEVEL_ID = "arg_level_id"
        const val TAG = "GameWinDialog"
        /**
         * The level id goes into the fragment arguments, so it is kept when the system recreates
         * the fragment.
         */
        fun show(fragmentManager: FragmentManager, levelId: String) {
            GameWinDialog().apply {
                arguments = Bundle().apply { putString(ARG_LEVEL_ID, levelId) }
            }.also {
                DialogShower.show(it, fragmentManager, TAG)
            }
        }
    }

    override val showCloseBtn: Boolean = false

    override val primaryBtnTextResId: Int = R.string.victory_screen_next_twins

    private val extraBinding by viewBinding(DialogWinExtraContentViewBinding::bind)

    override val contentLayoutId: Int = R.layout.dialog_win_extra_content_view
    override val headerAnimationName: String = "lottie/dialog_win_header_animation.json"

    interface WinDialogHost {
        fun winDialogCallbacks(): WinDialogCallbacks
    }

    interface WinDialogCallbacks : BaseDialogFragment.DialogCallbacks {
        fun onContinueClicked()
    }

    override val dialogType = DialogType.SMALL_LOTTIE_HEADER

    override fun afterAnimation(enter: Boolean) {
        super.afterAnimation(enter)
    }

    override fun getCallback(): WinDialogCallbacks? {
        // The parent fragment is checked before the activity, so a hosting fragment wins when both
        // implement WinDialogHost. If neither implements it, the result is null and callers skip
        // the callback.
        val hostCallback = parentFragment as? WinDialogHost ?: lifecycleActivity as? WinDialogHost
        return hostCallback?.winDialogCallbacks()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnCenterGreen.bindClick {
            // The dialog is closed before the host is told to continue.
            closeDialog()
            getCallback()?.onContinueClicked()
        }

        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // never touches a released binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.levelStats.collect {
                extraBinding.tvScore.text = NumberFormatter.format(it.score())
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.level.collect {
                val levelStartText = getString(
                    R.string.level_action_phase_twins,
                    it.index + 1
                )
                val fullText = getString(R.string.victory_screen_subtitle_twins, levelStartText)

                // Highlight the level text inside the message
                val levelStartTextIndex = fullText.indexOf(levelStartText)
                // The span end is exclusive: a label starting at 10 with length 7 covers
                // characters 10 to 16.
                val levelStartTextIndexEnd = levelStartTextIndex + levelStartText.length

                val spannableStr = SpannableString(fullText)
                spannableStr.setSpan(
                    ForegroundColorSpan(Color.WHITE),
                    levelStartTextIndex,
                    levelStartTextIndexEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvDialogMessage.text = spannableStr
            }
        }

        binding.promoBannerView.bindClick { viewModel.onPromoBannerClicked() }

        viewModel.promoBannerData.observe(viewLifecycleOwner) { product ->
            binding.promoBannerView.setupProduct(product)
            // The banner is only ever made visible here, so it stays in its layout state until the
            // first product arrives.
            binding.promoBannerView.isVisible = true
        }
    }

    /**
     * This returns the subtitle template without its level argument, while the level collector
     * sets the formatted text.
     */
    override fun getMessage() = getString(R.string.victory_screen_subtitle_twins)

    override fun getTitle(): CharSequence = getString(R.string.victory_screen_twins)

    override fun setupMessage() {
        // This only makes the message visible; its text is filled in by the level collector.
        binding.tvDialogMessage.isVisible = true
    }
}

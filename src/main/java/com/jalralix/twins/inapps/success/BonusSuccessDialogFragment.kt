/*
 * Shows the success popup after a bonus is granted, with the title, highlighted message, button
 * text and header chosen from the bonus's rewardIcon. The bonus reaches the fragment as an
 * argument under ARG_PRODUCT_BONUS and is read back through the view model's saved state. A
 * booster plugin is installed at construction, and once the view exists it gets the refill icon
 * and the animated header as its fly and idle animation views. The only control is the green
 * button, which closes the dialog. The NO_ADS case drops the header and uses a larger bottom
 * padding instead.
 */
package com.jalralix.twins.inapps.success

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.inapps.getLottieAnimationPath
import app.booster.animation.getBoosterPlugin
import app.booster.animation.installBoosterPlugin
import app.boosters.BoosterType
import com.jalralix.twins.dialogs.DialogHeaderType
import com.jalralix.twins.dialogs.launchDialog
import com.jalralix.twins.inapps.model.ProductBonus
import com.jalralix.twins.utils.highlightNumbers
import dagger.hilt.android.AndroidEntryPoint
import tile.connect.matching.game.R

@AndroidEntryPoint
class BonusSuccessDialogFragment :
    Hilt_BonusSuccessDialogFragment<BonusSuccessViewModel>(BonusSuccessViewModel::class) {

    /**
     * Read through the view model, which throws if the argument bundle lacks ARG_PRODUCT_BONUS.
     */
    private val productBonus: ProductBonus
        get() = viewModel.productBonus

    /**
     * There is no close button, so the green button is the only way the user dismisses the popup.
     */
    override val showCloseBtn = false

    init {
        // Runs in the constructor, before onViewCreated looks the plugin up with
        // getBoosterPlugin().
        installBoosterPlugin()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBadgeCounter()

        binding.btnCenterGreen.setSoundClickListener {
            closeDialog()
        }

        // NO_HEADER is chosen only for NO_ADS, and that case gets the larger bottom padding in
        // place of a header.
        if (dialogType == DialogHeaderType.NO_HEADER) {
            updateBottomPadding()
        }

        getBoosterPlugin()?.apply {
            flyAnimationView = binding.imvRefillIcon
            idleAnimationView = binding.imvAnimatedHeader
        }
    }

    private fun setupBadgeCounter() {
        when (productBonus.rewardIcon) {
            else -> Unit
        }
    }

    override val title: CharSequence
        get() = getString(R.string.success_popup_title_twins)

    override val message: CharSequence
        get() = buildMessage()

    override val primaryBtnTextResId: Int
        get() = buttonTextResId()

    override val headerAnimationName: String?
        get() = productBonus.getLottieAnimationPath()

    override val dialogType: DialogHeaderType
        get() = when (productBonus.rewardIcon) {
            BoosterType.NO_ADS -> DialogHeaderType.NO_HEADER
            else->DialogHeaderType.SMALL_LOTTIE_HEADER
        }

    private fun updateBottomPadding() {
        // Keeps the left, top and right padding as they are and replaces only the bottom value.
        binding.dialogContent.setPadding(
            binding.dialogContent.paddingLeft,
            binding.dialogContent.paddingTop,
            binding.dialogContent.paddingRight,
            resources.getDimensionPixelSize(R.dimen.dialog_bottom_padding_large)
        )
    }

    /**
     * The when has no else branch, so as an expression it must cover every BoosterType value; a
     * new value will not compile until it gets a branch here.
     */
    private fun buildMessage(): CharSequence {
        val message = when (productBonus.rewardIcon) {
            BoosterType.NO_ADS -> getString(R.string.success_popup_no_ads_twins)

            BoosterType.MIX -> "Not supported bonus mix"

            BoosterType.SPINS -> "Not supported bonus SPIN"

            // Each amount is used twice: as the number in the subtitle and as the quantity that
            // picks the plural form. For example, in English a reviveAmount of 1 selects the
            // singular revive word and 3 selects the plural.
            BoosterType.REVIVES -> {
                getString(
                    R.string.success_popup_subtitle_twins,
                    productBonus.reviveAmount,
                    resources.getQuantityString(
                        R.plurals.booster_revive_twins_plurals,
                        productBonus.reviveAmount
                    )
                )
            }

            BoosterType.HINTS -> {
                getString(
                    R.string.success_popup_subtitle_twins,
                    productBonus.hintAmount,
                    resources.getQuantityString(
                        R.plurals.booster_hint_twins_plurals,
                        productBonus.hintAmount
                    )
                )
            }

            BoosterType.WANDS -> {
                getString(
                    R.string.success_popup_subtitle_twins,
                    productBonus.wandAmount,
                    resources.getQuantityString(
                        R.plurals.booster_wand_twins_plurals,
                        productBonus.wandAmount
                    )
                )
            }

            BoosterType.FREEZES -> {
                getString(
                    R.string.success_popup_subtitle_twins,
                    productBonus.freezeAmount,
                    resources.getQuantityString(
                        R.plurals.booster_freeze_twins_plurals,
                        productBonus.freezeAmount
                    )
                )
            }

            BoosterType.SHUFFLES -> {
                getString(
                    R.string.success_popup_subtitle_twins,
                    productBonus.shuffleAmount,
                    resources.getQuantityString(
                        R.plurals.booster_shuffle_twins_plurals,
                        productBonus.shuffleAmount
                    )
                )
            }

            BoosterType.THEMES -> {
                getString(
                    R.string.success_popup_subtitle_twins,
                    productBonus.themeAmount,
                    resources.getQuantityString(
                        R.plurals.booster_theme_twins_plurals,
                        productBonus.themeAmount
                    )
                )
            }
        }

        var spannedMessage: CharSequence = message

        // The returned text is the result of highlightNumbers with the saffron color, not the
        // plain string.
        spannedMessage = message.highlightNumbers(
            ContextCompat.getColor(requireContext(), R.color.saffron)
        )

        return spannedMessage
    }

    @StringRes
    private fun buttonTextResId(): Int {
        // Revive bonuses reuse the revive button label; every other type shows the continue label.
        return when (productBonus.rewardIcon) {
            BoosterType.REVIVES -> R.string.lose_revive_button_twins
            else -> R.string.success_popup_continue_twins
        }
    }

    companion object {

        /**
         * Bundle key shared with BonusSuccessDialogEntry and read back by BonusSuccessViewModel
         * through SavedStateHandle.
         */
        const val ARG_PRODUCT_BONUS = "product_bonus"

        const val TAG = "PurchaseSuccessDialog"

        /**
         * Builds the same argument bundle as BonusSuccessDialogEntry but launches the fragment
         * directly with TAG instead of through a DialogRequest.
         */
        fun show(fragmentManager: FragmentManager, bonus: ProductBonus) {
            val dialog = BonusSuccessDialogFragment().apply {
                arguments = bundleOf(ARG_PRODUCT_BONUS to bonus)
            }

            dialog.launchDialog(fragmentManager, TAG)
        }
    }
}

/*
 * Dialog fragment offering a single in-app product, which it takes as the first product of
 * SimpleInAppViewModel. The header animation, title and message are all derived from that
 * product's bonus. Tapping the green button hands the product to the view model's click handler.
 * The view model's showSuccess event opens BonusSuccessDialogFragment with the bought bonus.
 */
package com.jalralix.twins.inapps.simple

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.jalralix.twins.dialogs.DialogHeaderType
import com.jalralix.twins.inapps.success.BonusSuccessDialogFragment
import com.jalralix.twins.utils.highlightNumbers
import app.boosters.BoosterType
import app.inapps.getLottieAnimationPath
import dagger.hilt.android.AndroidEntryPoint
import tile.connect.matching.game.R

@AndroidEntryPoint
class SimpleInAppDialogFragment : Hilt_SimpleInAppDialogFragment<SimpleInAppViewModel>(
    SimpleInAppViewModel::class
) {

    /**
     * ARG_CAMPAIGN_TYPE and ARG_PRODUCT are the keys InAppViewModel and SimpleInAppViewModel read
     * back from SavedStateHandle.
     */
    companion object {
        const val ARG_CAMPAIGN_TYPE = "campaign_type"
        const val ARG_PRODUCT = "product"
        const val TAG = "SimpleInappDialogFragment"
    }

    /**
     * first() throws on an empty list; SimpleInAppViewModel always builds a list of exactly one
     * product, so this is that product.
     */
    private val product by lazy {
        viewModel.products.first()
    }

    override val dialogType: DialogHeaderType = DialogHeaderType.SMALL_LOTTIE_HEADER
    override val primaryBtnTextResId: Int = R.string.single_popup_button_twins

    override val isPromoDialog: Boolean = true

    /**
     * These getters are not cached, so each read rebuilds the value from the product's bonus.
     */
    override val headerAnimationName: String?
        get() = product.bonus.getLottieAnimationPath()

    override val message: CharSequence
        get() = buildMessage()

    override val title: CharSequence
        get() = buildTitle()

    /**
     * The reward amount both picks the plural noun and is formatted into the title. For HINTS with
     * totalAmount 3, getQuantityString returns the plural form for a quantity of 3, and both 3 and
     * that word fill the title format.
     */
    private fun buildTitle(): CharSequence {
        val reward = product.bonus.totalAmount
        // Other types, such as NO_ADS, give an empty string, which is passed into the title format.
        val rewardStr = when (product.bonus.rewardIcon) {
            BoosterType.HINTS -> {
                resources.getQuantityString(
                    R.plurals.booster_hint_twins_plurals,
                    reward
                )
            }
            BoosterType.SHUFFLES -> {
                resources.getQuantityString(
                    R.plurals.booster_shuffle_twins_plurals,
                    reward
                )
            }
            BoosterType.WANDS -> {
                resources.getQuantityString(
                    R.plurals.booster_wand_twins_plurals,
                    reward
                )
            }
            BoosterType.FREEZES -> {
                resources.getQuantityString(
                    R.plurals.booster_freeze_twins_plurals,
                    reward
                )
            }
            BoosterType.THEMES -> {
                resources.getQuantityString(
                    R.plurals.booster_theme_twins_plurals,
                    reward
                )
            }
            BoosterType.REVIVES -> {
                resources.getQuantityString(
                    R.plurals.booster_revive_twins_plurals,
                    reward
                )
            }
            else -> {
                ""
            }
        }

        val text = getString(
            R.string.single_popup_title_twins,
            reward,
            rewardStr
        )
        // The digits in the formatted title are coloured saffron, so the amount stands out.
        return text.highlightNumbers(ContextCompat.getColor(requireContext(), R.color.saffron))
    }

    private fun buildMessage(): CharSequence {
        // Bonuses that include revives get their own subtitle; every other bonus gets the generic
        // one.
        return if (product.bonus.hasRevives()) {
            getString(R.string.single_popup_revive_subtitle_twins)
        } else {
            getString(R.string.single_popup_subtitle_twins)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnCenterGreen.setSoundClickListener {
            viewModel.onProductClicked(product)
        }

        // Observing with viewLifecycleOwner ties the observer to the view, and the activity null
        // check skips showing the success dialog when the fragment has no activity.
        viewModel.showSuccess.observe(viewLifecycleOwner) { bonus ->
            activity?.let {
                BonusSuccessDialogFragment.show(it.supportFragmentManager, bonus)
            }
        }
    }
}

/*
 * Shows the single-reward dialog with a fixed message. The title states the rewarded amount with a
 * booster noun pluralised for that amount, then has its numbers highlighted in saffron. Both the
 * amount and the booster type come from product.productBonus.
 */
package com.jalralix.twins.ads.rewards.simple

import androidx.core.content.ContextCompat
import app.boosters.BoosterType
import com.jalralix.twins.utils.highlightNumbers
import dagger.hilt.android.AndroidEntryPoint
import tile.connect.matching.game.R

@AndroidEntryPoint
class SimpleRewardDialogFragment :
    Hilt_SimpleRewardDialogFragment<SimpleRewardViewModel>(SimpleRewardViewModel::class) {

    /**
     * Rebuilt on every read, so it follows the current product bonus.
     */
    override val title: CharSequence
        get() = buildTitle()

    override val message: CharSequence
        get() = getString(R.string.rewarding_popup_subtitle_twins)

    private fun buildTitle(): CharSequence {
        val amount = product.productBonus.totalAmount
        // The format takes the amount and a noun for the booster type. Any other type passes an
        // empty string in place of the noun.
        val title = getString(
            R.string.single_popup_title_twins,
            amount,
            when (product.productBonus.rewardIcon) {
                // getQuantityString picks the plural form for the amount under the current
                // locale's rules, e.g. one form for 1 and another for 5 in English.
                BoosterType.HINTS -> resources.getQuantityString(R.plurals.booster_hint_twins_plurals, amount)
                BoosterType.SHUFFLES -> resources.getQuantityString(R.plurals.booster_shuffle_twins_plurals, amount)
                BoosterType.WANDS -> resources.getQuantityString(R.plurals.booster_wand_twins_plurals, amount)
                BoosterType.FREEZES -> resources.getQuantityString(R.plurals.booster_freeze_twins_plurals, amount)
                BoosterType.THEMES -> resources.getQuantityString(R.plurals.booster_theme_twins_plurals, amount)
                BoosterType.REVIVES -> resources.getQuantityString(R.plurals.booster_revive_twins_plurals, amount)
                else -> ""
            }
        )

        // requireContext throws if the fragment is not attached when the title is read.
        return title.highlightNumbers(ContextCompat.getColor(requireContext(), R.color.saffron))
    }

    companion object {

        const val TAG = "SimpleRewardDialogFragment"

    }

}

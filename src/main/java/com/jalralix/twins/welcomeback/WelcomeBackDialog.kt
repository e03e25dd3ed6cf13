/*
 * Shows the welcome-back popup that offers to multiply a bonus already granted. The badge shows
 * the view model's multiplier, and the title names the original bonus's amount and booster type,
 * with the amount highlighted. The booster plugin is installed when the dialog is constructed. Its
 * animation views are attached once the layout exists.
 */
package com.jalralix.twins.welcomeback

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.booster.animation.getBoosterPlugin
import app.booster.animation.installBoosterPlugin
import app.boosters.BoosterType
import com.jalralix.twins.utils.highlightText
import tile.connect.matching.game.R

class WelcomeBackDialog :
	Hilt_WelcomeBackDialog<WelcomeBackViewModel>(WelcomeBackViewModel::class) {

	init {
		// Installed at construction so that getBoosterPlugin in onViewCreated can find it; the
		// safe call there does nothing if it returns null.
		installBoosterPlugin()
	}

	@SuppressLint("SetTextI18n")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.multiplyBadge.isVisible = true
		// A multiplier of 3 shows as "x3".
		binding.multiplyBadge.text = "x" + viewModel.getMultiplier()
		binding.tvTitle.maxLines = 2
		getBoosterPlugin()?.apply {
			idleAnimationView = binding.imvAnimatedHeader
			flyAnimationView = binding.imvRefillIcon
		}
	}

	private fun buildTitle(): CharSequence {
		// Any booster type not listed here, including revives, uses the revive plural.
		val titleRes = when (viewModel.originalBonus.rewardIcon) {
			BoosterType.HINTS -> R.plurals.booster_hint_twins_plurals
			BoosterType.SHUFFLES -> R.plurals.booster_shuffle_twins_plurals
			BoosterType.THEMES -> R.plurals.booster_theme_twins_plurals
			BoosterType.WANDS -> R.plurals.booster_wand_twins_plurals
			BoosterType.FREEZES -> R.plurals.booster_freeze_twins_plurals
			else -> R.plurals.booster_revive_twins_plurals
		}

		// totalAmount selects the plural form, and the same number is formatted into the title
		// and then highlighted.
		val boosterStr = resources.getQuantityString(
			titleRes,
			viewModel.originalBonus.totalAmount
		)

		// The amount and the plural word are formatted together, so an amount of 5 hints yields a
		// title with "5" followed by the plural hint text.
		val title = getString(
			R.string.double_bonus_popup_title_twins,
			viewModel.originalBonus.totalAmount,
			boosterStr
		)

		// Highlight the amount inside the title with the accent color
		return highlightText(
			ContextCompat.getColor(requireContext(), R.color.saffron),
			title,
			viewModel.originalBonus.totalAmount.toString()
		)
	}

	/**
	 * The getter rebuilds the highlighted title on every read.
	 */
	override val title: CharSequence
		get() = buildTitle()

	override val message: CharSequence
		get() = getString(R.string.double_bonus_popup_subtitle_twins)

	companion object {
		const val TAG = "WelcomeBackDialog"
		// Key under which the view model reads the original ProductBonus from its arguments.
		const val ARG_ORIGINAL_BONUS = "ARG_ORIGINAL_BONUS"
	}
}

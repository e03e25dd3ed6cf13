/*
 * Backs the welcome-back dialog. When constructed, it reads the original ProductBonus from its
 * arguments, grants it right away, presents a bonus-received campaign and logs a welcome event.
 * Later the dialog asks it for the multiplier between the offered product and that bonus. The
 * close, start and view-created hooks update booster state or log an event around the base
 * behaviour. When the dialog exits, a follow-up campaign is presented if the events manager
 * returns one.
 */
package com.jalralix.twins.welcomeback

import androidx.lifecycle.SavedStateHandle
import analytics.EventsManager
import analytics.OfferSource
import app.booster.animation.getBoosterState
import app.booster.animation.installBoosterState
import app.campaign.CampaignAnalytics
import app.campaign.getCampaignEvent
import com.jalralix.twins.ads.rewards.base.BaseToolRewardViewModel
import com.jalralix.twins.dialogs.CallbackExitAction
import com.jalralix.twins.dialogs.DialogActionFactory
import com.jalralix.twins.dialogs.ExecutableAction
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.gandalf.GandalfManager
import com.jalralix.twins.inapps.model.ProductBonus
import app.inapps.ProductBonusController
import app.rewards.RewardedVideoManager
import javax.inject.Inject

class WelcomeBackViewModel @Inject constructor(
	savedState: SavedStateHandle,
	private val arguments: SavedStateHandle,
	private val eventsManager: EventsManager,
	private val gandalfManager: GandalfManager,
	rewardedVideoManager: RewardedVideoManager,
	bonusController: ProductBonusController,
	gandalfAnalytics: CampaignAnalytics,
	dialogBackgroundManager: DialogBackgroundManager
) : BaseToolRewardViewModel(
	savedState,
	rewardedVideoManager,
	bonusController,
	gandalfAnalytics,
	gandalfManager,
	dialogBackgroundManager,
	) {

	val originalBonus: ProductBonus by lazy {
		// Lazy, so the first read happens in init; the !! throws if the argument is missing.
		arguments.get<ProductBonus>(WelcomeBackDialog.ARG_ORIGINAL_BONUS)!!
	}

	// How many times the offered product's amount exceeds the original bonus
	fun getMultiplier(): Int {
		// Integer division drops the remainder: 10 over 5 gives 2, and 7 over 5 gives 1.
		return product.productBonus.totalAmount / originalBonus.totalAmount
	}

	init {
		// Installed first so that later getBoosterState calls in this class have a state to
		// return.
		installBoosterState(bonusController)

		// The original bonus is granted in init, before the player makes any choice in the dialog.
		bonusController.grantBonus(originalBonus, true, OfferSource.LOCAL)

		gandalfManager.presentBonusReceivedCampaign(originalBonus)
		eventsManager.logWelcomeBackWelcome(originalBonus)
	}

	override fun onCloseClicked() {
		val boosterState = getBoosterState()
		// Marked active before the base close handling runs; the safe call skips this when there
		// is no state.
		boosterState?.active = true
		super.onCloseClicked()
	}

	override fun prepareExitAction(): ExecutableAction? {
		// Show a follow-up campaign after the dialog closes, if one applies
		val candidate = eventsManager.trackRewardedBonusReceived(
			campaignEvent = savedState.getCampaignEvent(),
			bonus = product.productBonus,
		)
		// With no candidate, the base class's exit action is used.
		if (candidate != null) {
			// Both branches present the same campaign. The isChainSupported flag only selects
			// CallbackExitAction or an action built by DialogActionFactory.
			return if (candidate.isChainSupported) {
				CallbackExitAction {
					gandalfManager.presentCampaign(candidate)
				}
			} else {
				DialogActionFactory.create {
					gandalfManager.presentCampaign(candidate)
				}
			}
		}
		return super.prepareExitAction()
	}

	override fun onStartBtnClicked() {
		// The double event is logged before the base start handling.
		eventsManager.logWelcomeBackDouble(originalBonus)

		super.onStartBtnClicked()
	}

	override fun onViewCreated() {
		super.onViewCreated()

		// Runs after the base setup and gives the booster state the original bonus, not the
		// offered product's bonus.
		getBoosterState()?.bonus = originalBonus
	}
}

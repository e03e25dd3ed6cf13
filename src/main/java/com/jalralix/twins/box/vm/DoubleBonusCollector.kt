package com.jalralix.twins.box.vm

import analytics.OfferSource
import app.rewards.RewardSpec
import app.sound.SoundEffect
import kotlinx.coroutines.flow.FlowCollector

/**
 * Grants the rewarded bonus again once the video was watched, then closes the dialog.
 */
class DoubleBonusCollector(private val model: BaseBoxDialogViewModel) : FlowCollector<RewardSpec?> {
    /**
     * The granted bonus is the one packed into the reward spec, which is the dialog's original
     * bonus. The rewards flow is filtered by handler id, so a null spec never arrives here.
     */
    override suspend fun emit(rewardSpec: RewardSpec?) {
        val doubleBonus = rewardSpec!!.product.productBonus
        model.bonusController.grantBonus(
            bonus = doubleBonus,
            isFreeReward = true,
            bonusSource = OfferSource.REWARD
        )
        model.apply {
            // The flag is set before closing, so it is already true while the close runs.
            isBonusDoubled = true
            close()
            soundPlayer.play(SoundEffect.ChestDouble)
        }
    }
}

/*
 * Collects non-null rewards from the rewarded video manager for the "ixrerio" key. For each reward
 * it reschedules the daily gift from the current time, grants the reward's product bonus as a free
 * reward, and then shows a gift dialog for that bonus.
 */
package app.dalrovel

import analytics.OfferSource
import com.jalralix.twins.ixrerio.view.DailyGiftDialogFactory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import app.rewards.RewardSpec

class DailyGiftInit(
    private val helper: DailyGiftHelper
) {
    suspend fun collectRewards() {
        helper.rewardedVideoManager
            .observeRewards("ixrerio")
            .filterNotNull()
            .collect(DailyGiftCollector(helper))
    }

    class DailyGiftCollector(
        private val helper: DailyGiftHelper
    ) : FlowCollector<RewardSpec> {
        override suspend fun emit(value: RewardSpec) {
            helper.giftManager.setScheduled(false)
            val now = System.currentTimeMillis()
            // Waits until the next gift time has been stored
            helper.giftManager.setNextGiftTime(now)
            // Scheduling runs only after setNextGiftTime has returned, so it sees the newly stored
            // time.
            helper.giftManager.scheduleGift()

            val bonus = value.product.productBonus
            helper.bonusController.grantBonus(
                bonus,
                isFreeReward = true,
                bonusSource = OfferSource.REWARD
            )
            // The dialog is shown only after the grant call has returned, with the same bonus that
            // was granted.
            helper.dialogManager.show(DailyGiftDialogFactory(bonus))
        }
    }
}

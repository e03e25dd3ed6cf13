/*
 * For each rewarded in-app event, looks up the event's product id through billingManager. From
 * that lookup's callback, it presents an OFFER campaign with the pause screen as the source.
 */
package com.jalralix.twins.pause

import app.inapps.RewardedInAppEvent
import kotlinx.coroutines.flow.FlowCollector
import analytics.GameScreen
import app.campaign.CampaignEvent

internal class InnapsEmitter(private val model: GamePauseViewModel) : FlowCollector<RewardedInAppEvent> {
    override suspend fun emit(value: RewardedInAppEvent) {
        model.billingManager.queryProduct(value.productId) {
            // This is read inside the callback, so it is the level current when the lookup
            // answers.
            val level = model.eventsManager.currentLevel
            model.gandalfManager.presentCampaign(CampaignEvent.OFFER, mutableMapOf<String, Any>().apply {
                put("source", GameScreen.PAUSE_SCREEN.key)
                // level_number is added only when a level is current, and it is one-based.
                level?.let {
                    put("level_number", level.levelIndex + 1)
                }
            })
        }
    }
}

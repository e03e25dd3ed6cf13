/*
 * Immutable snapshot of a QTE's display state; the defaults describe an unpaused prompt with no
 * reward attached and zero progress.
 */
package app.game.qte

import app.booster2.BoosterType
import app.campaign.CampaignEvent
import com.jalralix.twins.ads.rewards.RewardedProduct

data class QteStatus(
    val isVisible: Boolean,
    val isPaused: Boolean = false,
    val booster: BoosterType? = null,
    val event: CampaignEvent? = null,
    val product: RewardedProduct? = null,
    val showTime: Long = 0L,
    val timeProgress: Float = 0f
)

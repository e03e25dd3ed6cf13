package app.rewards

import app.boosters.BoosterType
import com.jalralix.twins.ads.rewards.RewardedProduct

// Bundles a rewarded-video reward [handlerId] with its [product] descriptor and an
// [isTrackable] flag.
class RewardSpec(
    val handlerId: String,
    val product: RewardedProduct,
    val isTrackable: Boolean,
) {
    // Derives `isTrackable`: false for REVIVES and SPINS bonuses, true for every other type.
    constructor(handlerId: String, product: RewardedProduct) : this(
        handlerId = handlerId,
        product = product,
        isTrackable = product.productBonus.rewardIcon != BoosterType.REVIVES &&
            product.productBonus.rewardIcon != BoosterType.SPINS,
    )
}

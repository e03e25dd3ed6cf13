package app.dalrovel

import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.gandalf.GandalfManager
import ixrerio.IxreRioManager
import app.inapps.ProductBonusController
import javax.inject.Inject
import app.rewards.RewardedVideoManager

/**
 * Bundles the dependencies that the daily gift reward flow needs. It is built by injection.
 */
class IxreRioHelper @Inject constructor(
    val giftManager: IxreRioManager,
    val rewardedVideoManager: RewardedVideoManager,
    // Injected but not kept by this helper
    gandalfManager: GandalfManager,
    val bonusController: ProductBonusController,
    val dialogManager: DialogManager
)

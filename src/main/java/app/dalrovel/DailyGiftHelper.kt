/*
 * Groups the gift manager, rewarded video manager, bonus controller and dialog manager into one
 * injectable object, which DailyGiftInit and its collector read through public properties.
 */
package app.dalrovel

import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.gandalf.GandalfManager
import ixrerio.DailyGiftManager
import app.inapps.ProductBonusController
import javax.inject.Inject
import app.rewards.RewardedVideoManager

class DailyGiftHelper @Inject constructor(
    val giftManager: DailyGiftManager,
    val rewardedVideoManager: RewardedVideoManager,
    // Injected but not kept by this helper
    gandalfManager: GandalfManager,
    val bonusController: ProductBonusController,
    val dialogManager: DialogManager
)

/*
 * View model for the daily gift dialog that takes all of its behaviour from BaseBoxDialogViewModel
 * and only sets that base class's settings.
 */
package com.jalralix.twins.ixrerio.vm

import androidx.lifecycle.SavedStateHandle

import com.jalralix.twins.box.vm.BaseBoxDialogViewModel
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.gandalf.GandalfManager

import app.rewards.RewardedVideoManager

import javax.inject.Inject

import app.campaign.CampaignEvent

import app.inapps.ProductBonusController

import app.sound.SoundEffectPlayer2

/**
 * The injector supplies all six dependencies; none is stored here, each is handed straight to the
 * base constructor.
 */
class DailyGiftDialogViewModel @Inject constructor(
    savedState: SavedStateHandle,
    bonusController: ProductBonusController,
    gandalfManager: GandalfManager,
    rewardedVideoManager: RewardedVideoManager,
    soundEffectPlayer: SoundEffectPlayer2,
    backgroundManager: DialogBackgroundManager
) : BaseBoxDialogViewModel(
    savedState,
    bonusController,
    gandalfManager,
    rewardedVideoManager,
    soundEffectPlayer,
    backgroundManager
) {

    /**
     * The base class reads these three overrides; the double option is switched on, and
     * GIFT_DOUBLE_TAPPED is the campaign event given for it.
     */
    override val rvHandlerId: String = "double gift"
    override val isDoubleSupported: Boolean = true
    override val doubleEvent = CampaignEvent.GIFT_DOUBLE_TAPPED

}

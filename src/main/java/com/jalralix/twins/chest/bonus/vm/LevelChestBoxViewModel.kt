/*
 * Adapts the shared box-dialog view model to the level chest. It reads the chest level from saved
 * state, turns on the doubled-bonus path tied to the chest double campaign event and names its
 * rewarded-video handler. When the exit completes, it logs two analytics events under "Chest", and
 * both record whether the bonus was doubled.
 */
package com.jalralix.twins.chest.bonus.vm

import androidx.lifecycle.SavedStateHandle
import analytics.ActionEvent
import analytics.AnalyticsComponents
import analytics.ChestActionEvent
import analytics.logEvent
import app.campaign.CampaignEvent
import app.inapps.ProductBonusController
import app.rewards.RewardedVideoManager
import app.sound.SoundEffectPlayer2
import com.jalralix.twins.box.vm.BaseBoxDialogViewModel
import com.jalralix.twins.chest.bonus.view.LevelChestBoxDialog.Companion.ARG_CHEST_LEVEL
import com.jalralix.twins.chest.bonus.view.LevelChestBoxDialog.Companion.ARG_LEVEL_NUMBER
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.gandalf.GandalfManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LevelChestBoxViewModel @Inject constructor(
    savedState: SavedStateHandle,
    bonusController: ProductBonusController,
    gandalfManager: GandalfManager,
    rewardedVideoManager: RewardedVideoManager,
    soundPlayer: SoundEffectPlayer2,
    backgroundManager: DialogBackgroundManager,
    private val analytics: AnalyticsComponents,
) : BaseBoxDialogViewModel(
    savedState,
    bonusController,
    gandalfManager,
    rewardedVideoManager,
    soundPlayer,
    backgroundManager,
) {
    /**
     * lazy reads the value once, on first access, and keeps it for the view model's lifetime; a
     * missing argument gives 0, the first chest style.
     */
    val chestLevel: Int by lazy { savedState[ARG_CHEST_LEVEL] ?: 0 }

    override val rvHandlerId: String = "level chest bonus"
    override val isDoubleSupported: Boolean = true
    override val doubleEvent: CampaignEvent = CampaignEvent.CHEST_DOUBLE_BONUS

    /**
     * Runs after the base exit handling. Example: a doubled bonus on chest level 1 at level 12
     * logs ChestActionEvent with action "X2", type 1 and level 12, then ActionEvent "X2".
     */
    override fun onExitComplete() {
        super.onExitComplete()

        val levelNumber: Int = savedState[ARG_LEVEL_NUMBER] ?: 0
        // isBonusDoubled is read once so that both events report the same outcome.
        val bonusDoubled = isBonusDoubled
        analytics.logEvent(
            "Chest",
            ChestActionEvent(
                action = if (bonusDoubled) "X2" else "Collect",
                type = chestLevel,
                level = levelNumber,
            ),
        )
        // This second, coarser event carries only the action, without the chest type or level
        // number.
        analytics.logEvent(
            "Chest",
            ActionEvent(type = if (bonusDoubled) "X2" else "Collect"),
        )
    }
}

/*
 * Gives the loading dialog the rewarded video manager's current request, its product and its state
 * flow, and keeps no state of its own. The user can retry the same request or close, and closing
 * before an ad is shown cancels and resets the manager.
 */
package com.jalralix.twins.ads.rewards.loading

import app.rewards.RewardRequest
import app.rewards.RewardState
import app.rewards.RewardedState
import app.rewards.RewardedVideoManager
import com.obnenor.advertizer.common.AdsCancel
import com.jalralix.twins.ads.rewards.RewardedProduct
import com.jalralix.twins.dialogs.BaseDialogViewModel
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class RvLoadingViewModel @Inject constructor(
    dialogBackgroundManager: DialogBackgroundManager,
    private val rewardedVideoManager: RewardedVideoManager,
) : BaseDialogViewModel(dialogBackgroundManager) {

    /**
     * The getter runs on each access, so product follows the manager's latest request rather than
     * a copy taken at construction.
     */
    private val rvParams: RewardRequest?
        get() = rewardedVideoManager.request
    val product: RewardedProduct?
        get() = rvParams?.reward?.product
    val rvState: Flow<RewardedState>
        get() = rewardedVideoManager.stateFlow

    /**
     * Follows the same steps as BaseToolRewardViewModel.onViewDestroyed before handing off to the
     * base close handling.
     */
    override fun onCloseClicked() {
        if (!rewardedVideoManager.shown) {
            rewardedVideoManager.ad?.cancel(AdsCancel.MANUAL)
            rewardedVideoManager.reset()
            rewardedVideoManager.reset()
            rewardedVideoManager.emitState(RewardedState(RewardState.Idle, null))
        }
        super.onCloseClicked()
    }

    /**
     * Sends the last request again unchanged; when the manager holds no request, nothing happens.
     */
    fun retry() {
        val params = rewardedVideoManager.request
        if (params != null) {
            rewardedVideoManager.requestVideo(params)
        }
    }
}

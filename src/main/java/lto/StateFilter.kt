package lto

import com.talvotix.sdk.model.LtoInfo

internal class StateFilter(val manager: LtoManager) : (LtoInfo) -> Boolean {

    /**
     * True drops the LTO; a missing subscription status never drops it.
     */
    override fun invoke(info: LtoInfo): Boolean {
        val status = info.campaign.info.subscriptionStatus
        return status != null && !status.isCorresponded(manager.subscriptionState)
    }
}

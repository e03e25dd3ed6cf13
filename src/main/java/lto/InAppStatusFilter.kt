/*
 * Returns true when the offer's campaign has an in-app status that does not correspond to the
 * manager's current one; a missing status gives false.
 */
package lto

import com.talvotix.sdk.model.LtoInfo

internal class InAppStatusFilter(val manager: LtoManager) : (LtoInfo) -> Boolean {

    override fun invoke(info: LtoInfo): Boolean {
        val status = info.campaign?.info?.inAppStatus
        return status != null && !status.isCorresponded(manager.inAppStatus)
    }
}

/*
 * True when the manager's in-app filter or its state filter returns true for the offer; the state
 * filter is not called once the first is true.
 */
package lto

import com.talvotix.sdk.model.LtoInfo

internal class InAppOrExpiredFilter(val manager: LtoManager) : (LtoInfo) -> Boolean {

    override fun invoke(info: LtoInfo): Boolean {
        return manager.inAppFilter(info) || manager.stateFilter(info)
    }
}

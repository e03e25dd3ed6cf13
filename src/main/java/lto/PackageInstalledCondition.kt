package lto

import com.talvotix.sdk.model.LtoInfo
import com.talvotix.sdk.model.PromoApp
import com.talvotix.sdk.model.PromoCampaign

/**
 * True for a running LTO that promotes the app just installed, so the install completes it.
 */
class PackageInstalledCondition(val packageName: String) : (LtoInfo) -> Boolean {
    override fun invoke(info: LtoInfo): Boolean {
        val destination = (info.campaign as? PromoCampaign)?.destination as? PromoApp ?: return false
        return destination.packageName == packageName
    }
}

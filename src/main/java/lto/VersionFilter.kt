package lto

import app.util.getAppVersionName
import com.talvotix.sdk.model.LtoInfo
import com.talvotix.sdk.utils.AppVersion

internal class VersionFilter(val manager: LtoManager) : (LtoInfo) -> Boolean {

    /**
     * True drops an LTO whose app version limit excludes the installed version.
     */
    override fun invoke(info: LtoInfo): Boolean {
        val limit = info.campaign.ltoContext.appVersionLimit ?: return false
        return !LtoManager.isWithinVersionLimit(limit, AppVersion(manager.context.getAppVersionName()))
    }
}

/*
 * Reacts to a broadcast naming a newly added package. It marks package-installed conditions for
 * that package as complete in the state store. It then reports product use for shown campaigns
 * whose nested campaign points at it.
 */
package app.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.talvotix.sdk.model.Campaign
import com.talvotix.sdk.model.NestedCampaign
import com.talvotix.sdk.utils.LoggingConfig
import lto.PackageInstalledCondition

internal class PackageAddedReceiver(private val manager: CampaignSdk) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) {
            return
        }

        // Data such as "package:com.example.game" yields "com.example.game", and a missing intent
        // or data ends handling silently.
        val packageName = intent?.data?.encodedSchemeSpecificPart ?: return

        val addedMessage = "New package added: $packageName"
        if (LoggingConfig.enabled) {
            Log.d("[Talvotix]", addedMessage)
        }

        manager.getStateStore().completeWhere(PackageInstalledCondition(packageName))

        manager.campaignUpdateHandler.value.let { updateHandler ->
            // handle nested campaigns that promote the installed package
            val handlerMessage = "CampaignUpdateHandler: onNewPackageInstall() packageName=$packageName"
            if (LoggingConfig.enabled) {
                Log.d("[Talvotix]", handlerMessage)
            }

            // Shown ids without an entry in campaignsByName are dropped, and each remaining
            // campaign reports at most its first matching nested campaign.
            val activeCampaignsToCheck: List<Campaign> = updateHandler.shownCampaigns.mapNotNull { campaignId -> updateHandler.tracker.campaignsByName[campaignId] }
            activeCampaignsToCheck.forEach { campaign ->
                campaign.nestedCampaigns?.find { it.application?.bundleId == packageName }?.let { nestedCampaign: NestedCampaign ->
                    updateHandler.onProductUsed(nestedCampaign.productId)
                }
            }
        }
    }
}

package app.core

import android.util.Log
import app.util.toFeatureMap
import com.talvotix.sdk.model.CampaignsContext
import com.talvotix.sdk.model.ContextSyncTime
import com.talvotix.sdk.model.toMillis
import com.talvotix.sdk.utils.LoggingConfig

internal class ContextSyncAction(private val manager: CampaignSdk) : (CampaignsContext) -> Unit {

    override fun invoke(updatedContext: CampaignsContext) {
        // Pairs the local receive time with the context's build time.
        manager.contextSyncTime = ContextSyncTime(
            System.currentTimeMillis(),
            updatedContext.contextBuildTime.toMillis
        )

        val message = "Init remote context. contextSyncTime=${manager.contextSyncTime}"
        if (LoggingConfig.enabled) {
            Log.d("[Talvotix]", message)
        }

        // store the context asynchronously
        val storeSingle = hk.c_2(ContextStoreCallable(manager, updatedContext))
            .e(el.a_2.c)
        hk.e_2(storeSingle, vj.a_2.a())
            .c(zj.a_2.d, zj.a_2.e)

        // Campaigns are parsed for the current user id.
        manager.campaignManager.updateActiveLtoState(updatedContext.parsedCampaigns(manager.userConfig.user.id))

        // Absent limits keep the previous limits instead of clearing them.
        updatedContext.limits?.run {
            manager.limitsHolder.update(this)
        }

        manager.stateStore.names = updatedContext.spots
        manager.nativeElements = updatedContext.nativeElements
        // A null list, map or set below replaces earlier values with empty ones. Unlike limits,
        // these are cleared.
        manager.defaultProducts = updatedContext.defaultProducts ?: emptyList()
        manager.contextHolder.content = updatedContext.content

        val featureManager = manager.featureManager
        // A null feature map still runs the merge, so an empty remote map may change the merged
        // features.
        val remoteFeatures = toFeatureMap(updatedContext.features ?: emptyMap())
        featureManager.remoteFeatures = remoteFeatures
        val mergedFeatures = featureManager.mergeFeatures(remoteFeatures)
        // notify only when the merged features changed
        if (featureManager.features != mergedFeatures) {
            featureManager.features = mergedFeatures
            featureManager.featuresSubject.onNext(Unit)
        }

        manager.trackedAppIds = updatedContext.trackedAppIds ?: setOf()

        manager.stateSubject.onNext(Unit) // notify after the whole state is updated
    }
}

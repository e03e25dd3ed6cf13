/*
 * Applies a newly received campaigns context to the SDK. It records the sync time and saves the
 * context on an IO thread without waiting for the save. It then copies the campaigns, limits,
 * spots, native elements, products, content, features and tracked app ids into the manager's
 * holders. It emits on updateSubject last.
 */
package app.core

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single
import android.util.Log
import app.util.toFeatureMap
import com.talvotix.sdk.model.CampaignsContext
import com.talvotix.sdk.model.ContextSyncTime
import com.talvotix.sdk.model.toMillis
import com.talvotix.sdk.utils.LoggingConfig

internal class ContextSyncAction(private val manager: CampaignSdk) : (CampaignsContext) -> Unit {

    override fun invoke(updatedContext: CampaignsContext) {
        // Pairs the device clock at the moment of sync with the context's build time converted to
        // millis.
        manager.contextSyncTime = ContextSyncTime(
            System.currentTimeMillis(),
            updatedContext.contextBuildTime.toMillis
        )

        val message = "Init remote context. contextSyncTime=${manager.contextSyncTime}"
        if (LoggingConfig.enabled) {
            Log.d("[Talvotix]", message)
        }

        // store the context asynchronously
        val storeSingle = Single.fromCallable(ContextStoreCallable(manager, updatedContext))
            .subscribeOn(Schedulers.io())
        // A failed save is only logged, and nothing below waits for it to finish.
        storeSingle.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { error -> LoggingConfig.log(Log.ERROR, "Failed to store context", error) })

        manager.getCampaignManager().updateActiveLtoState(updatedContext.parsedCampaigns(manager.userConfig.user.id))

        // Limits are optional, and when they are absent the limits holder is left untouched.
        updatedContext.limits?.run {
            manager.getLimitsHolder().initLocal(this)
        }

        manager.getStateStore().names = updatedContext.spots
        manager.nativeElements = updatedContext.nativeElements
        manager.defaultProducts = updatedContext.defaultProducts ?: emptyList()
        manager.contextHolder.content = updatedContext.content

        val featureManager = manager.getCampaignState()
        val remoteFeatures = toFeatureMap(updatedContext.features ?: emptyMap())
        featureManager.remoteValues = remoteFeatures
        // The remote map is stored first and then merged by resolveFeatures. A re-sync that gives
        // the same merged map leaves featuresChanged silent.
        val mergedFeatures = featureManager.resolveFeatures(remoteFeatures)
        // notify only when the merged features changed
        if (featureManager.remoteFeatures != mergedFeatures) {
            featureManager.remoteFeatures = mergedFeatures
            featureManager.featuresChanged.onNext(Unit)
        }

        // Null ids become an empty set, so FilteredListCallable then returns an empty set.
        manager.trackedAppIds = updatedContext.trackedAppIds ?: setOf()

        manager.updateSubject.onNext(Unit) // notify after the whole state is updated
    }
}

package features

import android.util.Log
import app.campaign2.Campaign2
import com.talvotix.sdk.core.GeneralStorage
import com.talvotix.sdk.features.model.FeatureConfig
import com.talvotix.sdk.features.model.getPurchaseLimits
import com.talvotix.sdk.features.model.getReferrerLimits
import com.talvotix.sdk.model.config.AuthorizationStatus
import com.talvotix.sdk.model.config.InAppStatus
import com.talvotix.sdk.model.config.SubscriptionState
import com.talvotix.sdk.model.internal.isCorresponds
import com.talvotix.sdk.utils.b_2
import com.talvotix.sdk.utils.c_2
import fl.a_2

internal class FeatureResolver(
    private val campaignsTracker: Campaign2,
    generalStorage: GeneralStorage
) {

    /**
     * The non-null default is returned when the key is absent, which the !! relies on.
     */
    private var subscriptionState: SubscriptionState = SubscriptionState.fromValue(
        generalStorage.b.getString(
            "subscription_state",
            SubscriptionState.INACTIVE.stringValue
        )!!
    )

    private var inAppStatus: InAppStatus = InAppStatus.fromValue(
        generalStorage.b.getString(
            "in_app_status",
            InAppStatus.NEVER_PURCHASED.stringValue
        )!!
    )

    private var authorizationStatus: AuthorizationStatus = AuthorizationStatus.fromValue(
        generalStorage.b.getString(
            "authorization_status",
            AuthorizationStatus.UNKNOWN.stringValue
        )!!
    )

    /**
     * Null when no referrer has been stored.
     */
    private var referrer: String? = generalStorage.b.getString("referrer", null)

    private var remoteValues: LinkedHashMap<String, FeatureConfig>? = null

    private var localValues: LinkedHashMap<String, FeatureConfig>? = null

    private var remoteFeatures: Map<String, Any?>? = null

    private var localFeatures: Map<String, Any?>? = null

    internal val featuresChanged = a_2<Unit>()

    /**
     * The first matching option wins, so option order is priority. A null trigger field matches
     * any status. Without a match the feature's defaultValue is used. Null input gives an empty
     * map.
     */
    private fun resolveFeatures(values: LinkedHashMap<String, FeatureConfig>?): Map<String, Any> =
        values?.mapValues { feature ->
            val option = feature.value.options.firstOrNull { option ->
                (option.trigger.subscriptionStatus?.isCorresponded(subscriptionState) ?: true)
                        && (option.trigger.inappStatus?.isCorresponded(inAppStatus) ?: true)
                        && (option.trigger.authorizationStatus?.isCorresponded(authorizationStatus) ?: true)
                        && (option.trigger.payingStatus?.isCorresponded(subscriptionState, inAppStatus) ?: true)
                        && isCorresponds(option.trigger.getReferrerLimits(), referrer)
                        && isCorresponds(option.trigger.getPurchaseLimits(), campaignsTracker.purchases())
            }
            option?.value ?: feature.value.defaultValue
        } ?: emptyMap()

    private fun checkInitialized(key: String) {
        // Empty maps count as initialized; only a never-resolved state fails.
        check(remoteFeatures != null || localFeatures != null) {
            "Can't access value for '$key'. Features were not initialized."
        }
    }

    fun getValue(parsingType: Class<*>, key: String): Any? {
        checkInitialized(key)
        // Remote wins over local. Entries that are not maps, or whose parse gives null, fall
        // through to local.
        val value: Any? =
            (remoteFeatures?.get(key) as? Map<*, *>)?.let { b_2.a(parsingType, it) }
                ?: (localFeatures?.get(key) as? Map<*, *>)?.let {
                    b_2.a(parsingType, it)
                }

        // A missing value is logged but null is still returned.
        if (value == null) {
            logMissingValue(key, parsingType.name)
        }

        return value
    }

    /**
     * The first call always emits, because null differs from any resolved map. Later calls emit
     * only on structural change, and at most once when both change.
     */
    fun updateFeatures() {
        var remoteFeaturesWasChanged = false
        val resolvedRemoteFeatures: Map<String, Any> = resolveFeatures(remoteValues)
        if (remoteFeatures != resolvedRemoteFeatures) {
            remoteFeatures = resolvedRemoteFeatures
            remoteFeaturesWasChanged = true
        }

        var localFeaturesWasChanged = false
        val resolvedLocalFeatures = resolveFeatures(localValues)
        if (localFeatures != resolvedLocalFeatures) {
            localFeatures = resolvedLocalFeatures
            localFeaturesWasChanged = true
        }

        if (remoteFeaturesWasChanged || localFeaturesWasChanged) {
            featuresChanged.onNext(Unit)
        }
    }

    companion object {

        private fun logMissingValue(key: String, parsingType: String) {
            val message = "No value of type '$parsingType' was found by key '$key'."
            if (c_2.a) {
                Log.e("[Talvotix]", message)
            }
        }
    }
}

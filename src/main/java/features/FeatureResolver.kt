/*
 * Turns feature configs into concrete values for the current user, based on subscription, in-app
 * and authorization status and the referrer (all read from preferences) and on the purchases
 * recorded by the impression store. updateFeatures resolves the remote and local config maps
 * separately and emits on featuresChanged when either result differs. getValue looks a key up in
 * the remote result first and falls back to the local one. updateFeatures must have run at least
 * once before getValue, or checkInitialized throws.
 */
package features

import android.util.Log
import app.campaign2.ImpressionStore
import com.talvotix.sdk.core.GeneralStorage
import com.talvotix.sdk.features.model.FeatureConfig
import com.talvotix.sdk.features.model.getPurchaseLimits
import com.talvotix.sdk.features.model.getReferrerLimits
import com.talvotix.sdk.model.config.AuthorizationStatus
import com.talvotix.sdk.model.config.InAppStatus
import com.talvotix.sdk.model.config.SubscriptionState
import com.talvotix.sdk.model.internal.isCorresponds
import com.talvotix.sdk.utils.AttributeParser
import com.talvotix.sdk.utils.LoggingConfig
import io.reactivex.rxjava3.subjects.BehaviorSubject

internal class FeatureResolver(
    private val campaignsTracker: ImpressionStore,
    generalStorage: GeneralStorage
) {

    /**
     * The non-null default passed to getString is what the !! relies on; INACTIVE is used when
     * nothing was ever stored.
     */
    internal var subscriptionState: SubscriptionState = SubscriptionState.fromValue(
        generalStorage.prefs.getString(
            "subscription_state",
            SubscriptionState.INACTIVE.stringValue
        )!!
    )

    internal var inAppStatus: InAppStatus = InAppStatus.fromValue(
        generalStorage.prefs.getString(
            "in_app_status",
            InAppStatus.NEVER_PURCHASED.stringValue
        )!!
    )

    internal var authorizationStatus: AuthorizationStatus = AuthorizationStatus.fromValue(
        generalStorage.prefs.getString(
            "authorization_status",
            AuthorizationStatus.UNKNOWN.stringValue
        )!!
    )

    /**
     * Null when no referrer is stored; it is still passed to the referrer-limit check.
     */
    internal var referrer: String? = generalStorage.prefs.getString("referrer", null)

    /**
     * Raw configs that updateFeatures resolves; null counts as no features and resolves to an
     * empty map.
     */
    internal var remoteValues: LinkedHashMap<String, FeatureConfig>? = null

    internal var localValues: LinkedHashMap<String, FeatureConfig>? = null

    /**
     * Stays null until the first updateFeatures; checkInitialized tests this and localFeatures.
     */
    internal var remoteFeatures: Map<String, Any?>? = null

    internal var localFeatures: Map<String, Any?>? = null

    /**
     * A BehaviorSubject replays its latest emission to new subscribers, so late observers still
     * learn that features were resolved.
     */
    internal val featuresChanged = BehaviorSubject.create<Unit>()

    /**
     * For each key, the first option whose trigger passes every check wins, so option order is
     * priority. A null trigger field passes its check, but the referrer and purchase limits are
     * always evaluated. Example: if option A fails its subscription check and option B has every
     * status field null and its limits match, B's value is used.
     */
    internal fun resolveFeatures(values: LinkedHashMap<String, FeatureConfig>?): Map<String, Any?> =
        values?.mapValues { feature ->
            val option = feature.value.options.firstOrNull { option ->
                (option.trigger.subscriptionStatus?.isCorresponded(subscriptionState) ?: true)
                        && (option.trigger.inappStatus?.isCorresponded(inAppStatus) ?: true)
                        && (option.trigger.authorizationStatus?.isCorresponded(authorizationStatus) ?: true)
                        && (option.trigger.payingStatus?.isCorresponded(subscriptionState, inAppStatus) ?: true)
                        && option.trigger.getReferrerLimits().isCorresponds(referrer)
                        && option.trigger.getPurchaseLimits().isCorresponds(campaignsTracker.purchases())
            }
            // The default is used when no option matches, and also when the matching option's
            // value is null.
            option?.value ?: feature.value.defaultValue
        } ?: emptyMap()

    internal fun checkInitialized(key: String) {
        // Either map being set is enough, even if it is empty.
        check(remoteFeatures != null || localFeatures != null) {
            "Can't access value for '$key'. Features were not initialized."
        }
    }

    /**
     * Only map entries are parsed; a non-map or missing remote entry falls through to the local
     * one. A miss on both is logged and returns null.
     */
    fun getValue(parsingType: Class<*>, key: String): Any? {
        checkInitialized(key)
        val value: Any? =
            (remoteFeatures?.get(key) as? Map<*, *>)?.let { AttributeParser.parse(parsingType, it as Map<String, Any?>) }
                ?: (localFeatures?.get(key) as? Map<*, *>)?.let {
                    AttributeParser.parse(parsingType, it as Map<String, Any?>)
                }

        if (value == null) {
            logMissingValue(key, parsingType.name)
        }

        return value
    }

    fun updateFeatures() {
        var remoteFeaturesWasChanged = false
        val resolvedRemoteFeatures: Map<String, Any?> = resolveFeatures(remoteValues)
        // Map equality means configs that resolve to the same content cause no emission. On the
        // first call, null differs from any map, even an empty one, so the first update always
        // emits.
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

        // Only one event is emitted, even when both maps changed.
        if (remoteFeaturesWasChanged || localFeaturesWasChanged) {
            featuresChanged.onNext(Unit)
        }
    }

    companion object {

        internal fun logMissingValue(key: String, parsingType: String) {
            val message = "No value of type '$parsingType' was found by key '$key'."
            // Misses are silent unless logging is enabled.
            if (LoggingConfig.enabled) {
                Log.e("[Talvotix]", message)
            }
        }
    }
}

/*
 * Reads typed options from the current campaign state: the remote feature map first, then the
 * local one, then a fixed fallback whose use is logged through FeatureResolver. Each getter calls
 * checkInitialized before the lookup.
 */
package app.remoteconfig

import app.campaign.GandalfHolder
import features.FeatureResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asFlow

fun GandalfHolder.getBoolean(option: RemoteConfigOption): Boolean = with(campaignService.getCampaignState()) {
    val key = option.key
    checkInitialized(key)
    // A value of the wrong type counts as missing, so a string "true" falls through to the local
    // map.
    remoteFeatures?.get(key) as? Boolean ?: localFeatures?.get(key) as? Boolean ?: false.also {
        FeatureResolver.logMissingValue(key, "Boolean")
    }
}

/**
 * Reads through getLong, so values outside Int range are truncated by toInt.
 */
fun GandalfHolder.getInt(option: RemoteConfigOption): Int = getLong(option).toInt()

fun GandalfHolder.getLong(option: RemoteConfigOption): Long = with(campaignService.getCampaignState()) {
    val key = option.key
    checkInitialized(key)
    (remoteFeatures?.get(key) as? Number)?.toLong() ?: (localFeatures?.get(key) as? Number)?.toLong() ?: 0L.also {
        FeatureResolver.logMissingValue(key, "Long")
    }
}

fun GandalfHolder.getString(option: RemoteConfigOption): String = with(campaignService.getCampaignState()) {
    val key = option.key
    checkInitialized(key)
    remoteFeatures?.get(key) as? String ?: localFeatures?.get(key) as? String ?: "".also {
        FeatureResolver.logMissingValue(key, "String")
    }
}

/**
 * The Remote*Flow classes use this as their upstream.
 */
fun GandalfHolder.asFlow(): Flow<Unit> = campaignService.getCampaignState().featuresChanged.asFlow()

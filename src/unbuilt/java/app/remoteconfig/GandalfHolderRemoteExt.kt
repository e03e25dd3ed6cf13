package app.remoteconfig

import app.campaign.GandalfHolder

fun GandalfHolder.getBoolean(option: RemoteConfigOption): Boolean = with(campaignService.getFeatures()) {
    val key = option.key
    checkInitialized(key)
    remoteFeatures?.get(key) as? Boolean ?: localFeatures?.get(key) as? Boolean ?: false.also {
        logMissingValue(key, "Boolean")
    }
}

fun GandalfHolder.getInt(option: RemoteConfigOption): Int = getLong(option).toInt()

fun GandalfHolder.getLong(option: RemoteConfigOption): Long = with(campaignService.getFeatures()) {
    val key = option.key
    checkInitialized(key)
    (remoteFeatures?.get(key) as? Number)?.toLong() ?: (localFeatures?.get(key) as? Number)?.toLong() ?: 0L.also {
        logMissingValue(key, "Long")
    }
}

fun GandalfHolder.getString(option: RemoteConfigOption): String = with(campaignService.getFeatures()) {
    val key = option.key
    checkInitialized(key)
    remoteFeatures?.get(key) as? String ?: localFeatures?.get(key) as? String ?: "".also {
        logMissingValue(key, "String")
    }
}

fun GandalfHolder.asFlow() = campaignService.getFeatures().featuresChanged.asFlow()

package app.util

import android.util.Log
import com.talvotix.sdk.features.model.FeatureConfig
import com.talvotix.sdk.utils.AttributeParser
import com.talvotix.sdk.utils.LoggingConfig

/**
 * Reads the raw "features" object of a campaigns context into feature configs, keeping the key
 * order. An entry that can't be read as a feature config is left out.
 */
internal fun toFeatureMap(features: Map<String, Any?>): LinkedHashMap<String, FeatureConfig> {
    val gson = AttributeParser.getGson()
    val result = LinkedHashMap<String, FeatureConfig>()
    for ((key, value) in features) {
        val config = try {
            gson.fromJson(gson.toJsonTree(value), FeatureConfig::class.java)
        } catch (e: RuntimeException) {
            if (LoggingConfig.enabled) {
                Log.e("[Talvotix]", "Can't parse feature '$key'", e)
            }
            null
        }
        if (config != null) {
            result[key] = config
        }
    }
    return result
}

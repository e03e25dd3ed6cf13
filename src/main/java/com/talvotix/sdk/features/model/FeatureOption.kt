/*
 * Gson-mapped option pairing a value of any JSON type with its trigger conditions; the trigger
 * defaults to an empty FeatureTrigger.
 */
package com.talvotix.sdk.features.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class FeatureOption(
    @SerializedName("value")
    var value: Any?,

    @SerializedName("trigger")
    var trigger: FeatureTrigger = FeatureTrigger()
)

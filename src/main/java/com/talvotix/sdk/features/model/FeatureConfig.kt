package com.talvotix.sdk.features.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped feature setting holding a default of any JSON type and a list of options.
 */
@Keep
internal data class FeatureConfig(
    @SerializedName("default")
    var defaultValue: Any?,

    @SerializedName("options")
    var options: List<FeatureOption> = emptyList()
)

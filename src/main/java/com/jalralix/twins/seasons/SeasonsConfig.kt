/*
 * Root of the seasons config read through Gson; its list defaults to empty when built without
 * arguments.
 */
package com.jalralix.twins.seasons

import com.google.gson.annotations.SerializedName

data class SeasonsConfig(
    @SerializedName("seasons")
    val seasons: List<SeasonConfig> = emptyList()
)

/*
 * Holds one integer threshold per tutorial kind, read from JSON under the serialized names shown.
 * Any kind left unset keeps Int.MAX_VALUE.
 */
package com.jalralix.twins.tutorial

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor, and Gson can use
 * it to keep Int.MAX_VALUE for any missing key.
 */
data class TutorialsConfig(
    @SerializedName("bomb")
    val bomb: Int = Int.MAX_VALUE,
    @SerializedName("hint")
    val hint: Int = Int.MAX_VALUE,
    @SerializedName("wheel")
    val wheel: Int = Int.MAX_VALUE,
    @SerializedName("freeze")
    val freeze: Int = Int.MAX_VALUE,
    @SerializedName("shrubs")
    val shrubs: Int = Int.MAX_VALUE,
    @SerializedName("ticker")
    val ticker: Int = Int.MAX_VALUE,
    @SerializedName("shuffle")
    val shuffle: Int = Int.MAX_VALUE,
    @SerializedName("random_shuffle")
    val random_shuffle: Int = Int.MAX_VALUE,
    @SerializedName("theme")
    val theme: Int = Int.MAX_VALUE,
    @SerializedName("hammer")
    val hammer: Int = Int.MAX_VALUE,
    @SerializedName("reverse")
    val reverse: Int = Int.MAX_VALUE
)

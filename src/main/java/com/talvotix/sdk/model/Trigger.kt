/*
 * Holds activation settings that Gson reads from JSON under the serialized keys, on top of
 * whatever Event carries; keys missing from the JSON leave these defaults in place.
 */
package com.talvotix.sdk.model

import com.google.gson.annotations.SerializedName

internal class Trigger : Event() {

    @SerializedName(value = "activation_session_limit")
    var activationSessionLimit: Int? = null

    @SerializedName(value = "activation_daily_limit")
    var activationDailyLimit: Int? = null

    @SerializedName(value = "activation_global_limit")
    var activationGlobalLimit: Int? = null

    /**
     * The minutes unit comes only from the property name, not from the JSON key.
     */
    @SerializedName(value = "activation_period")
    var activationPeriodInMinutes: Long? = null

    @SerializedName(value = "activation_period_limit")
    var activationPeriodLimit: Int? = null

    /**
     * The Kotlin name differs from its key, is_showing.
     */
    @SerializedName(value = "is_showing")
    var showOnStart: Boolean = false

    @SerializedName(value = "is_priority_launch")
    var isPriorityLaunch: Boolean? = false
}

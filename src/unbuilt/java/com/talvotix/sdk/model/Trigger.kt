package com.talvotix.sdk.model

import serialization.JsonField

/**
 * Limits are nullable Ints, and isPriorityLaunch is nullable too, so it can hold null although it
 * starts as false.
 */
internal class Trigger : Event() {

    @JsonField(value = "activation_session_limit")
    var activationSessionLimit: Int? = null

    @JsonField(value = "activation_daily_limit")
    var activationDailyLimit: Int? = null

    @JsonField(value = "activation_global_limit")
    var activationGlobalLimit: Int? = null

    /**
     * Read from the activation_period key; the property name is the only sign that it is in
     * minutes.
     */
    @JsonField(value = "activation_period")
    var activationPeriodInMinutes: Long? = null

    @JsonField(value = "activation_period_limit")
    var activationPeriodLimit: Int? = null

    @JsonField(value = "is_showing")
    var showOnStart: Boolean = false

    @JsonField(value = "is_priority_launch")
    var isPriorityLaunch: Boolean? = false
}

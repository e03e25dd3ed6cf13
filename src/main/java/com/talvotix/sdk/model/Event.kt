package com.talvotix.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * An app event a campaign listens to, named by id.
 */
open class Event {
    @SerializedName("id")
    var id: String = ""

    // Impression limits of the campaign on this event; null sets no limit.
    @SerializedName("global_limit")
    var globalLimit: Int? = null
    @SerializedName("session_limit")
    var sessionLimit: Int? = null
    @SerializedName("daily_limit")
    var dailyLimit: Int? = null
    @SerializedName("period_limit")
    var periodLimit: Int? = null
    @SerializedName("period_in_minutes")
    var periodInMinutes: Int? = null

    @SerializedName("global_reward_limit")
    var globalRewardLimit: Int? = null
    @SerializedName("session_reward_limit")
    var sessionRewardLimit: Int? = null
    @SerializedName("daily_reward_limit")
    var dailyRewardLimit: Int? = null

    @SerializedName("global_bonus_limit")
    var globalBonusLimit: Int? = null
    @SerializedName("session_bonus_limit")
    var sessionBonusLimit: Int? = null
    @SerializedName("daily_bonus_limit")
    var dailyBonusLimit: Int? = null

    @SerializedName("global_click_limit")
    var globalClickLimit: Int? = null

    /**
     * Lets the event qualify by its place in the session when it was not triggered otherwise.
     */
    @SerializedName("event_in_session")
    var eventInSession: EventInSession? = null

    /**
     * Parameters the event must carry; null or empty accepts any.
     */
    @SerializedName("params")
    var params: List<EventParam>? = null

    /**
     * The session number and the count of the event in that session at which it qualifies.
     */
    class EventInSession(
        @SerializedName("session")
        val session: Int? = null,
        @SerializedName("event")
        val event: Int? = null
    )
}

/**
 * A parameter an event must carry with the given value.
 */
class EventParam(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String
)

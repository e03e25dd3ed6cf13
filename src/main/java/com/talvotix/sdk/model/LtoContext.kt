package com.talvotix.sdk.model

import com.google.gson.annotations.SerializedName
import com.talvotix.sdk.model.internal.ActivationPeriod
import com.talvotix.sdk.model.internal.BadgeCreative

/**
 * The limited-time part of an LTO campaign. duration and activationDelay are in milliseconds, the
 * *Sec limits in seconds since the epoch.
 */
class LtoContext internal constructor(
    @SerializedName("triggers")
    internal val triggers: List<Trigger> = emptyList(),
    @SerializedName("duration")
    val duration: Long = 0L,
    @SerializedName("activation_delay")
    val activationDelay: Long = 0L,
    @SerializedName("activation_limit")
    val activationLimit: Int? = null,
    @SerializedName("daily_activation_limit")
    val dailyActivationLimit: Int? = null,
    @SerializedName("impression_per_activation_limit")
    val impressionPerActivationLimit: Int? = null,
    @SerializedName("app_version_limit")
    internal val appVersionLimit: VersionLimit? = null,
    @SerializedName("period_limit")
    val periodLimit: ActivationPeriod? = null,
    @SerializedName("can_be_updated_while_active")
    val canBeUpdatedWhileActive: Boolean = false,
    @SerializedName("starts_at")
    val startTimeLimitSec: Long? = null,
    @SerializedName("ends_at")
    val endTimeLimitSec: Long? = null,
    @SerializedName("finish_at")
    val forcedFinishTimeSec: Long? = null,
    /**
     * The spots the offer may take, in order of preference.
     */
    @SerializedName("spots")
    val spots: List<LtoSpot> = emptyList(),
    /**
     * Offers of one tag don't run at the same time.
     */
    @SerializedName("tag")
    val tag: LtoTag = LtoTag(""),
    @SerializedName("badge")
    val badgeCreative: BadgeCreative? = null
)

class LtoSpot(@SerializedName("name") val name: String)

class LtoTag(@SerializedName("name") val name: String)

/*
 * Holds one Lto campaign's triggers, spots, badge, limits and time bounds. The start, end and
 * forced-finish times are private and reached only through getters that pass them through
 * getTimeByTimezone.
 */
package com.obnenor.gandalf.model

import com.obnenor.gandalf.model.internal.ActivationPeriod

import g2.TimeUtils

class LtoContext(
    val triggers : List<Trigger>,
    val spots : List<Spot>,
    val tag : LtoTag,
    val badge : BadgeCreativeInfo?,
    val duration : Long,
    private val startsAt : Long?,
    private val endsAt : Long?,
    val activationDelay : Long,
    val activationLimit : Int?,
    val appVersionLimit: VersionLimit?,
    private val finishAt: Long?,
    val timezone : Timezone?,
    val periodLimit: ActivationPeriod?,
    val stopOnProductPurchase: Boolean?
) {

    // Times given in the client's timezone are shifted by the local offset
    private fun getTimeByTimezone(time: Long?): Long? {
        // For example, with endsAt 7200 and an offset of 3600 seconds, CLIENT gives 7200 - 3600 =
        // 3600. Any other timezone, or null, gives 7200 unchanged.
        return if (timezone == Timezone.CLIENT && time != null) {
            time - TimeUtils.getTimezoneOffsetSec()
        } else {
            time
        }
    }

    /**
     * Each getter returns null when its raw time is null, so callers must treat null as no bound.
     */
    fun getEndTimeLimitSec(): Long? {
        return getTimeByTimezone(endsAt)
    }

    fun getForcedFinishTimeSec(): Long? {
        return getTimeByTimezone(finishAt)
    }

    fun getStartTimeLimitSec(): Long? {
        return getTimeByTimezone(startsAt)
    }
}

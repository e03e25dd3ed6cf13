/*
 * Models a weekly recurring window, from a start weekday and time to an end weekday and time, read
 * from JSON through Gson names, and turns it into epoch milliseconds relative to now. periodDays
 * expands the weekday range and wraps past the end of the week. getStartTimeMillis uses it to
 * choose between looking back or forward a week. Both time getters first pick the day and then
 * stamp the parsed HH:mm:ss onto it through adjustDateTime.
 */
package com.talvotix.sdk.model.internal

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import com.google.gson.annotations.SerializedName

data class ActivationPeriod(
    @SerializedName("start_weekday")
    var startDay: WeekDay,

    @SerializedName("start_time")
    var startTime: String,

    @SerializedName("end_weekday")
    var endDay: WeekDay,

    @SerializedName("end_time")
    var endTime: String,

    @SerializedName("is_force_stop")
    var forceStop: Boolean,

    @SerializedName("activation_period_limit")
    var activationLimit: Int? = null
) {
    /**
     * Wrap example: with start index 6 and end index 2, indices at or above 6 and at or below 2
     * are included.
     */
    internal val periodDays: Set<WeekDay>
        get() = WeekDay.entries.filter {
                    if (getDayIndex(endDay) >= getDayIndex(startDay))
                        getDayIndex(it) in getDayIndex(startDay)..getDayIndex(endDay)
                    else  // handle for week end
                        getDayIndex(it) >= getDayIndex(startDay)
                                || getDayIndex(it) <= getDayIndex(endDay)
        }.toSet()

    fun getStartTimeMillis(): Long {
        val calNow = Calendar.getInstance()
        val calSet = calNow.clone() as Calendar
        // The day is moved before the time is applied, so the comparisons below still use the
        // current time of day.
        calSet.set(Calendar.DAY_OF_WEEK, getDayIndex(startDay))

        // Inside the period the start must lie in the past. Outside it, the start must lie ahead.
        if (periodDays.contains(currentDayOfWeek)) {
            if (calSet.timeInMillis > calNow.timeInMillis) // handle case when period started on the previous week.
                calSet.add(Calendar.DAY_OF_WEEK, -7)
        } else {
            if (calSet.timeInMillis < calNow.timeInMillis) // handle case when period starts on the next week.
                calSet.add(Calendar.DAY_OF_WEEK, 7)
        }
        return adjustDateTime(calSet, startTime).timeInMillis
    }

    fun getEndTimeMillis(): Long {
        val calNow = Calendar.getInstance()
        val calSet = calNow.clone() as Calendar
        calSet.set(Calendar.DAY_OF_WEEK, getDayIndex(endDay))

        // Here too the comparison happens before endTime is set.
        if (calSet.timeInMillis < calNow.timeInMillis) // handle case when period moved to the next week.
            calSet.add(Calendar.DAY_OF_WEEK, 7)

        return adjustDateTime(calSet, endTime).timeInMillis
    }

    @SuppressLint("SimpleDateFormat")
    private fun adjustDateTime(calendar: Calendar, time: String): Calendar {
        val sdf = SimpleDateFormat("HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("UTC")

        // Parsing in UTC makes the millis equal to the time since midnight; "01:30:15" gives 5415
        // seconds, so hrs 1, mins 30, secs 15.
        val seconds = (sdf.parse(time).time / 1000).toInt()
        val hrs = seconds / 3600
        val mins = (seconds % 3600) / 60
        val secs = seconds % 60

        // Fields are set in the calendar's own zone, and MILLISECOND keeps its value from now.
        calendar[Calendar.HOUR_OF_DAY] = hrs
        calendar[Calendar.MINUTE] = mins
        calendar[Calendar.SECOND] = secs
        return calendar
    }
}

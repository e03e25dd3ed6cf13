/*
 * Reads weekdays from JSON by their short Gson names and maps each one to its java.util.Calendar
 * day constant. Today's weekday is found by matching Calendar's current DAY_OF_WEEK against that
 * mapping.
 */
package com.talvotix.sdk.model.internal

import com.google.gson.annotations.SerializedName
import java.util.Calendar

enum class WeekDay {
    @SerializedName("mon")
    MONDAY,

    @SerializedName("tue")
    TUESDAY,

    @SerializedName("wed")
    WEDNESDAY,

    /**
     * The JSON name is thur rather than thu, so payloads must use that spelling.
     */
    @SerializedName("thur")
    THURSDAY,

    @SerializedName("fri")
    FRIDAY,

    @SerializedName("sat")
    SATURDAY,

    @SerializedName("sun")
    SUNDAY
}

/**
 * The Calendar.DAY_OF_WEEK value of the day: SUNDAY is 1, MONDAY 2, SATURDAY 7.
 */
internal fun getDayIndex(day: WeekDay): Int = when (day) {
    WeekDay.SUNDAY -> Calendar.SUNDAY
    WeekDay.MONDAY -> Calendar.MONDAY
    WeekDay.TUESDAY -> Calendar.TUESDAY
    WeekDay.WEDNESDAY -> Calendar.WEDNESDAY
    WeekDay.THURSDAY -> Calendar.THURSDAY
    WeekDay.FRIDAY -> Calendar.FRIDAY
    WeekDay.SATURDAY -> Calendar.SATURDAY
}

/**
 * Today, in the device's time zone.
 */
internal val currentDayOfWeek: WeekDay
    get() {
        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        // This does not throw, because getDayIndex gives all seven days distinct Calendar values
        // covering 1 to 7.
        return WeekDay.entries.first { getDayIndex(it) == today }
    }

package com.talvotix.sdk.model.internal

import ld.SerializedName

internal enum class WeekDay {
    @SerializedName("mon")
    MONDAY,

    @SerializedName("tue")
    TUESDAY,

    @SerializedName("wed")
    WEDNESDAY,

    /**
     * Thursday's key is the four-letter "thur", unlike the three-letter keys elsewhere.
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

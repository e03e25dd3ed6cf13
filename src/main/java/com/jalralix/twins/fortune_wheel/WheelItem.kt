package com.jalralix.twins.fortune_wheel

import android.os.Parcelable

abstract class WheelItem(
    open val weight: Int
) : Parcelable

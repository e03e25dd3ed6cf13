/*
 * Sealed parcelable base of the wheel items, each with an integer weight.
 */
package com.jalralix.twins.fortune_wheel

import android.os.Parcelable

sealed class WheelItem(
    open val weight: Int
) : Parcelable

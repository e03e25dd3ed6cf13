/*
 * A non-winning finish result as a parcelable singleton, a separate type from BombExplode so the
 * two can be told apart. Parceling writes one placeholder int; createFromParcel reads it and
 * returns this instance.
 */
package com.jalralix.twins.game

import android.os.Parcel
import android.os.Parcelable

object TimeFinished : GameFinishResult() {

    @JvmField
    val CREATOR: Parcelable.Creator<TimeFinished> = object : Parcelable.Creator<TimeFinished> {

        override fun createFromParcel(parcel: Parcel): TimeFinished {
            parcel.readInt() // just stub
            return TimeFinished
        }

        override fun newArray(size: Int) = arrayOfNulls<TimeFinished>(size)
    }

    override fun isWin() = false

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(1) //stub
        }
    }
}

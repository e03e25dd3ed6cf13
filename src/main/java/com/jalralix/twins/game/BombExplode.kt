/*
 * A non-winning finish result kept as one singleton that can cross a Parcel: it writes a single
 * placeholder int, and its creator reads that int back and returns the same object.
 */
package com.jalralix.twins.game

import android.os.Parcel
import android.os.Parcelable

object BombExplode : GameFinishResult() {

    @JvmField
    val CREATOR: Parcelable.Creator<BombExplode> = object : Parcelable.Creator<BombExplode> {

        override fun createFromParcel(parcel: Parcel): BombExplode {
            parcel.readInt() // just stub
            return BombExplode
        }

        override fun newArray(size: Int) = arrayOfNulls<BombExplode>(size)
    }

    override fun isWin() = false

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(1) //stub
        }
    }
}

/*
 * The winning finish result, kept as a parcelable singleton: writeToParcel puts one placeholder
 * int and CREATOR consumes it, returning this same instance so identity comparisons still hold
 * after unparceling.
 */
package com.jalralix.twins.game

import android.os.Parcel
import android.os.Parcelable

object GameWin : GameFinishResult() {
    @JvmField
    val CREATOR: Parcelable.Creator<GameWin> = object : Parcelable.Creator<GameWin> {

        override fun createFromParcel(parcel: Parcel): GameWin {
            parcel.readInt() // just stub
            return GameWin
        }

        override fun newArray(size: Int) = arrayOfNulls<GameWin>(size)
    }

    override fun isWin() = true

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(1) //stub
        }
    }
}

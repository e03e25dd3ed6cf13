/*
 * Sealed, parcelable base for game outcomes; each subclass reports whether it won.
 */
package com.jalralix.twins.game

import android.os.Parcelable

sealed class GameFinishResult : Parcelable {

    abstract fun isWin(): Boolean
}

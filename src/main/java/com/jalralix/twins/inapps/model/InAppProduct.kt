/*
 * Describes a purchasable store item with its ProductBonus contents, pack size, consumable flag
 * and optional display styling, and converts it to and from an Android Parcel. writeToParcel and
 * createFromParcel must handle fields in the same order. The bonus is written inline between id
 * and pack size, and each nullable field is preceded by a 0/1 presence int.
 */
package com.jalralix.twins.inapps.model

import android.os.Parcel
import android.os.Parcelable
import app.model.BorderColor
import app.model.PackColor
import app.model.PackSize
import app.model.TextColor

data class InAppProduct(
    val id: String,
    val bonus: ProductBonus,
    val packSize: PackSize,
    val isConsumable: Boolean,
    val discount: Int?,
    val borderType: PackColor?,
    val buttonType: BorderColor?,
    val textColorType: TextColor?,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<InAppProduct> {
        /**
         * Reads in exactly the order writeToParcel wrote. A null string throws through !!, and an
         * enum name the current enum lacks throws from enumValueOf, so both sides must agree on
         * enum names.
         */
        override fun createFromParcel(parcel: Parcel): InAppProduct {
            return InAppProduct(
                parcel.readString()!!,
                ProductBonus.createFromParcel(parcel),
                enumValueOf<PackSize>(parcel.readString()!!),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else enumValueOf<PackColor>(parcel.readString()!!),
                if (parcel.readInt() == 0) null else enumValueOf<BorderColor>(parcel.readString()!!),
                if (parcel.readInt() == 0) null else enumValueOf<TextColor>(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<InAppProduct?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        bonus.writeToParcel(parcel, flags)
        parcel.writeString(packSize.name)
        parcel.writeInt(if (isConsumable) 1 else 0)
        // Null is written as a single 0, and a value as 1 followed by the int; for example, a
        // discount of 20 becomes 1, 20.
        if (discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discount)
        }
        if (borderType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(borderType.name)
        }
        if (buttonType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(buttonType.name)
        }
        if (textColorType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(textColorType.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}

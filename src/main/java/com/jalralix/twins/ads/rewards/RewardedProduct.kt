/*
 * Pairs a product id with its ProductBonus as a Parcelable value that can be written to and read
 * back from a Parcel. equals and hashCode both use the two fields.
 */
package com.jalralix.twins.ads.rewards

import android.os.Parcel
import android.os.Parcelable
import com.jalralix.twins.inapps.model.ProductBonus

class RewardedProduct(val productId: String, val productBonus: ProductBonus) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is RewardedProduct -> return false
            productId != other.productId -> return false
            productBonus != other.productBonus -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = productId.hashCode()
        // Combines both fields with a 31 multiplier so objects equal under equals share a hash
        // code.
        result = 31 * result + productBonus.hashCode()
        return result
    }

    override fun toString() = "RewardedProduct(id=$productId, bonus=$productBonus)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Order matters: createFromParcel reads the id string first, then lets
        // ProductBonus.CREATOR read the bonus from the same parcel position.
        out.writeString(productId)
        productBonus.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<RewardedProduct> {
        override fun createFromParcel(parcel: Parcel): RewardedProduct {
            return RewardedProduct(
                productId = parcel.readString()!!,
                productBonus = ProductBonus.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RewardedProduct?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds how many of each booster a purchase grants, plus a no-ads flag, and lets callers query,
 * sum and merge these counts. hasReward and getAmount map a BoosterType onto the matching count,
 * and rewardIcon picks one display category from which counts are positive. plus combines two
 * bonuses field by field. The Parcel methods write the seven counts and then the flag as eight
 * ints, which InAppProduct relies on when it embeds a bonus inline.
 */
package com.jalralix.twins.inapps.model

import android.os.Parcel
import android.os.Parcelable
import app.booster2.BoosterType
import app.boosters.BoosterType as BonusType
import logging.Logger2

data class ProductBonus(
    val hintAmount: Int = 0,
    val shuffleAmount: Int = 0,
    val themeAmount: Int = 0,
    val wandAmount: Int = 0,
    val freezeAmount: Int = 0,
    val reviveAmount: Int = 0,
    val spinAmount: Int = 0,
    val noAds: Boolean = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ProductBonus> {
        /**
         * Constructor arguments are positional, so these eight reads must stay in the same order
         * as the writes in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): ProductBonus {
            return ProductBonus(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProductBonus?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Sums the seven counts but leaves out noAds, so a bonus with only noAds set totals 0; for
     * example, 3 hints and 2 spins give 5.
     */
    val totalAmount: Int
        get() {
            return hintAmount + shuffleAmount + themeAmount + wandAmount + freezeAmount + reviveAmount +
                spinAmount
        }

    /**
     * A when expression without else must cover every BoosterType entry, so adding an entry stops
     * compilation here and in getAmount until a branch is added. Only positive counts count as a
     * reward; zero or negative gives false.
     */
    fun hasReward(type: BoosterType): Boolean {
        return when (type) {
            BoosterType.HINT -> hasHints()
            BoosterType.SHUFFLE -> hasShuffles()
            BoosterType.THEME -> hasThemes()
            BoosterType.WAND -> hasWands()
            BoosterType.FREEZE -> hasFreezes()
            BoosterType.REVIVE -> hasRevives()
            BoosterType.SPIN -> hasSpins()
        }
    }

    fun getAmount(type: BoosterType): Int {
        return when (type) {
            BoosterType.HINT -> hintAmount
            BoosterType.SHUFFLE -> shuffleAmount
            BoosterType.THEME -> themeAmount
            BoosterType.WAND -> wandAmount
            BoosterType.FREEZE -> freezeAmount
            BoosterType.REVIVE -> reviveAmount
            BoosterType.SPIN -> spinAmount
        }
    }

    fun hasHints(): Boolean {
        return hintAmount > 0
    }

    fun hasShuffles(): Boolean {
        return shuffleAmount > 0
    }

    fun hasThemes(): Boolean {
        return themeAmount > 0
    }

    fun hasWands(): Boolean {
        return wandAmount > 0
    }

    fun hasFreezes(): Boolean {
        return freezeAmount > 0
    }

    fun hasRevives(): Boolean {
        return reviveAmount > 0
    }

    fun hasSpins(): Boolean {
        return spinAmount > 0
    }

    /**
     * Evaluated once on first access and then cached, and left out of equals and copy because it
     * is declared in the body. Any two of hints, shuffles, wands, themes, revives and freezes give
     * MIX, but spins are never paired, so 2 hints with 1 spin yields HINTS and 1 spin alone yields
     * SPINS.
     */
    val rewardIcon: BonusType by lazy {
        // order is important !
        when {
            hasHints() && hasShuffles() -> BonusType.MIX
            hasHints() && hasWands() -> BonusType.MIX
            hasHints() && hasThemes() -> BonusType.MIX
            hasHints() && hasRevives() -> BonusType.MIX
            hasHints() && hasFreezes() -> BonusType.MIX
            hasShuffles() && hasWands() -> BonusType.MIX
            hasShuffles() && hasThemes() -> BonusType.MIX
            hasShuffles() && hasRevives() -> BonusType.MIX
            hasShuffles() && hasFreezes() -> BonusType.MIX
            hasWands() && hasThemes() -> BonusType.MIX
            hasWands() && hasRevives() -> BonusType.MIX
            hasWands() && hasFreezes() -> BonusType.MIX
            hasThemes() && hasRevives() -> BonusType.MIX
            hasThemes() && hasFreezes() -> BonusType.MIX
            hasFreezes() && hasRevives() -> BonusType.MIX
            hasHints() -> BonusType.HINTS
            hasShuffles() -> BonusType.SHUFFLES
            hasWands() -> BonusType.WANDS
            hasThemes() -> BonusType.THEMES
            hasFreezes() -> BonusType.FREEZES
            hasRevives() -> BonusType.REVIVES
            hasSpins() -> BonusType.SPINS
            noAds -> BonusType.NO_ADS
            else -> {
                Logger2.forest.error("Invalid inapp reward type")
                BonusType.HINTS
            }
        }
    }

    /**
     * Counts are added pairwise, and noAds is true if either side has it; for example, 2 hints
     * plus 3 hints with noAds gives 5 hints with noAds. Int addition wraps on overflow.
     */
    operator fun plus(other: ProductBonus): ProductBonus {
        return ProductBonus(
            hintAmount = hintAmount + other.hintAmount,
            shuffleAmount = shuffleAmount + other.shuffleAmount,
            themeAmount = themeAmount + other.themeAmount,
            wandAmount = wandAmount + other.wandAmount,
            freezeAmount = freezeAmount + other.freezeAmount,
            reviveAmount = reviveAmount + other.reviveAmount,
            spinAmount = spinAmount + other.spinAmount,
            noAds = this.noAds || other.noAds,
        )
    }

    // the noAds value is appended between two empty strings, without its own label
    override fun toString(): String {
        return "ProductBonus(hintAmount=$hintAmount, shuffleAmount=$shuffleAmount, themeAmount=$themeAmount, " +
            "wandAmount=$wandAmount, freezeAmount=$freezeAmount, reviveAmount=$reviveAmount, " +
            "spinAmount=$spinAmount" + "" + noAds + ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(hintAmount)
        parcel.writeInt(shuffleAmount)
        parcel.writeInt(themeAmount)
        parcel.writeInt(wandAmount)
        parcel.writeInt(freezeAmount)
        parcel.writeInt(reviveAmount)
        parcel.writeInt(spinAmount)
        parcel.writeInt(if (noAds) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}

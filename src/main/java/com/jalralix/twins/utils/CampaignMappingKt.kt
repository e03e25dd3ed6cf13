/*
 * Converts campaign SDK products into the app's in-app and rewarded product models, reading each
 * product's context as a ProductPack. Both converters share buildProductBonus, which turns the
 * pack's bonus list into fixed per-type amounts. When parsedContext returns null, the converter
 * returns null, and callers must skip that product.
 */
package com.jalralix.twins.utils

import com.jalralix.twins.ads.rewards.RewardedProduct
import com.jalralix.twins.inapps.model.InAppProduct
import com.jalralix.twins.inapps.model.ProductBonus
import com.talvotix.sdk.model.CampaignInAppProduct
import com.talvotix.sdk.model.CampaignRewardedProduct
import app.model.BorderColor
import app.model.PackColor
import app.model.PackSize
import app.model.ProductPack
import app.model.TextColor

fun CampaignInAppProduct.toInAppProduct(): InAppProduct? {
    val context = parsedContext(ProductPack::class.java) ?: return null
    // An unmatched pack size falls back to SMALL, while unmatched border, button and text color
    // codes stay null.
    return InAppProduct(
        id = productId,
        bonus = context.buildProductBonus(),
        packSize = PackSize.values().find { it.value == context.packSize } ?: PackSize.SMALL,
        isConsumable = isConsumable,
        discount = context.discountPercent,
        borderType = PackColor.values().find { it.value == context.borderType },
        buttonType = BorderColor.values().find { it.value == context.buttonImageType },
        textColorType = TextColor.values().find { it.value == context.textColorType},
    )
}

fun CampaignRewardedProduct.toRewardedProduct(): RewardedProduct? {
    val context = parsedContext(ProductPack::class.java) ?: return null
    return RewardedProduct(
        productId = productId,
        productBonus = context.buildProductBonus(),
    )
}

fun ProductPack.buildProductBonus(): ProductBonus {
    // A null bonus list is treated as empty, which gives all amounts 0 and noAds false.
    val bonuses = bonuses.orEmpty()

    // noAds is a flag that any entry typed "noAds" sets, whatever its quantity.
    val removeAds = bonuses.any { it.type == "noAds" }
    // Only the first entry of each type counts: two "hint" entries of 3 and 2 give 3, not 5, and a
    // missing type or null quantity gives 0.
    val hints = bonuses.find { it.type == "hint" }?.quantity ?: 0
    val shuffles = bonuses.find { it.type == "shuffle" }?.quantity ?: 0
    val freezes = bonuses.find { it.type == "freeze" }?.quantity ?: 0
    val revives = bonuses.find { it.type == "revive" }?.quantity ?: 0
    val themes = bonuses.find { it.type == "theme" }?.quantity ?: 0
    val spins = bonuses.find { it.type == "spin" }?.quantity ?: 0
    val wands = bonuses.find { it.type == "wand" }?.quantity ?: 0

    return ProductBonus(
        hintAmount = hints,
        shuffleAmount = shuffles,
        themeAmount = themes,
        wandAmount = wands,
        freezeAmount = freezes,
        reviveAmount = revives,
        spinAmount = spins,
        noAds = removeAds,
    )
}

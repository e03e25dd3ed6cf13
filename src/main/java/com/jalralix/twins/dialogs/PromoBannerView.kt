/*
 * Fills a banner with one of three inflated layouts describing a promo reward, from either an
 * in-app purchase or a rewarded ad. setupProduct unpacks the event, and setupBasePromo picks the
 * layout from the bonus's reward icon. Each add method replaces every child with a freshly
 * inflated layout before setting its image, text and ad badge. Two distinct types appear:
 * BoosterType is the app.booster2 one, while RewardIcon is an alias for app.boosters.BoosterType.
 */
package com.jalralix.twins.dialogs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.booster2.BoosterType
import com.jalralix.twins.ads.rewards.RewardedProduct
import com.jalralix.twins.gandalf.PromoFlowEvent
import com.jalralix.twins.inapps.model.InAppProduct
import com.jalralix.twins.inapps.model.ProductBonus
import app.boosters.BoosterType as RewardIcon
import app.inapps.getIconResId
import app.model.PackSize
import tile.connect.matching.game.R

class PromoBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Layout for bonuses whose reward icon is not one single booster kind; the image is set only
     * when getIconResId returns an id, otherwise the layout's own image stays.
     */
    private fun addMultiLineItem(bonus: ProductBonus, packSize: PackSize, isAd: Boolean) {
        removeAllViews()
        LayoutInflater.from(context).inflate(R.layout.view_promo_multiline, this, true)

        bonus.getIconResId(packSize)?.let { icon ->
            val promoImage = findViewById<ImageView>(R.id.promoImage)
            promoImage.setImageResource(icon)
        }

        // First and last booster types, in BoosterType declaration order, that the bonus contains.
        // With exactly one type both labels show it, with three or more the middle ones are not
        // shown, and with none both labels keep their inflated text.
        val firstBooster = BoosterType.values().firstOrNull { bonus.hasReward(it) }

        if (firstBooster != null) {
            val firstItemLabel = findViewById<TextView>(R.id.firstItemLabel)
            setTextLabel(
                firstItemLabel,
                boosterType = firstBooster,
                boosterAmount = bonus.getAmount(firstBooster)
            )
        }

        val secondBooster = BoosterType.values().findLast { bonus.hasReward(it) }
        if (secondBooster != null) {
            val secondItemLabel = findViewById<TextView>(R.id.secondItemLabel)
            setTextLabel(
                secondItemLabel,
                boosterType = secondBooster,
                boosterAmount = bonus.getAmount(secondBooster)
            )
        }

        // The badge is shown only for rewarded-ad promos.
        val badge = findViewById<View>(R.id.adBadge)
        badge.isVisible = isAd
    }

    /**
     * Inflates a fixed layout with no data bound; the ad badge is not touched here.
     */
    private fun addNoAdsItem() {
        removeAllViews()
        LayoutInflater.from(context).inflate(R.layout.view_promo_no_ads, this, true)
    }

    /**
     * Layout for a bonus of one booster kind: one image and one button line.
     */
    private fun addSingleLineItem(bonus: ProductBonus, packSize: PackSize, isAd: Boolean) {
        removeAllViews()
        LayoutInflater.from(context).inflate(R.layout.view_promo_singleline, this, true)

        bonus.getIconResId(packSize)?.let { icon ->
            val promoImage = findViewById<ImageView>(R.id.promoImage)
            promoImage.setImageResource(icon)
        }

        // totalAmount both picks the plural form of the booster word and is formatted into the
        // button text; for example, 3 hints formats 3 with the plural form chosen for 3.
        val amount = bonus.totalAmount
        // Any other reward icon gives an empty word, although setupBasePromo routes only these six
        // kinds here.
        val boosterText = when (bonus.rewardIcon) {
            RewardIcon.HINTS -> resources.getQuantityString(
                R.plurals.booster_hint_twins_plurals,
                amount
            )
            RewardIcon.SHUFFLES -> resources.getQuantityString(
                R.plurals.booster_shuffle_twins_plurals,
                amount
            )
            RewardIcon.THEMES -> resources.getQuantityString(
                R.plurals.booster_theme_twins_plurals,
                amount
            )
            RewardIcon.WANDS -> resources.getQuantityString(
                R.plurals.booster_wand_twins_plurals,
                amount
            )
            RewardIcon.FREEZES -> resources.getQuantityString(
                R.plurals.booster_freeze_twins_plurals,
                amount
            )
            RewardIcon.REVIVES -> resources.getQuantityString(
                R.plurals.booster_revive_twins_plurals,
                amount
            )
            else -> ""
        }
        val button = findViewById<TextView>(R.id.promoButton)
        button.text =
            context.getString(R.string.popover_pause_get_booster_twins, amount, boosterText)

        val badge = findViewById<View>(R.id.adBadge)
        badge.isVisible = isAd
    }

    /**
     * Writes one multi-line label as the amount plus the booster word in its plural form for that
     * amount, then colors it by type; a type outside the six listed gets an empty word.
     */
    private fun setTextLabel(
        view: TextView,
        boosterType: BoosterType,
        boosterAmount: Int
    ) {
        val boosterText = when (boosterType) {
            BoosterType.HINT -> resources.getQuantityString(
                R.plurals.booster_hint_twins_plurals,
                boosterAmount
            )
            BoosterType.SHUFFLE -> resources.getQuantityString(
                R.plurals.booster_shuffle_twins_plurals,
                boosterAmount
            )
            BoosterType.THEME -> resources.getQuantityString(
                R.plurals.booster_theme_twins_plurals,
                boosterAmount
            )
            BoosterType.WAND -> resources.getQuantityString(
                R.plurals.booster_wand_twins_plurals,
                boosterAmount
            )
            BoosterType.FREEZE -> resources.getQuantityString(
                R.plurals.booster_freeze_twins_plurals,
                boosterAmount
            )
            BoosterType.REVIVE -> resources.getQuantityString(
                R.plurals.booster_revive_twins_plurals,
                boosterAmount
            )
            else -> ""
        }
        view.text = context.getString(
            R.string.popover_pause_booster_twins,
            boosterAmount,
            boosterText
        )

        // Only hints, shuffles and revives get their own color; every other type is shown in
        // black.
        val colorRes = when (boosterType) {
            BoosterType.HINT -> R.color.saffron
            BoosterType.SHUFFLE -> R.color.blue
            BoosterType.REVIVE -> R.color.pastel_red
            else -> R.color.black
        }
        view.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    /**
     * NO_ADS and the six single-booster icons get their own layouts; every other icon value falls
     * to the multi-line layout.
     */
    private fun setupBasePromo(productBonus: ProductBonus, packSize: PackSize, isAd: Boolean) {
        when (productBonus.rewardIcon) {
            RewardIcon.NO_ADS -> addNoAdsItem()
            RewardIcon.HINTS,
            RewardIcon.SHUFFLES,
            RewardIcon.THEMES,
            RewardIcon.WANDS,
            RewardIcon.FREEZES,
            RewardIcon.REVIVES -> addSingleLineItem(productBonus, packSize, isAd)
            else -> addMultiLineItem(productBonus, packSize, isAd)
        }
    }

    private fun setupInApp(product: InAppProduct) {
        // In-app promos use the product's own pack size for the icon and hide the ad badge.
        setupBasePromo(product.bonus, product.packSize, isAd = false)
    }

    private fun setupReward(product: RewardedProduct) {
        // Rewarded promos always use the SMALL pack size for the icon and show the ad badge.
        setupBasePromo(product.productBonus, PackSize.SMALL, isAd = true)
    }

    /**
     * Entry point: the event type decides whether the banner is bound as an in-app offer or as a
     * rewarded-ad offer.
     */
    fun setupProduct(promoBannerData: PromoFlowEvent) {
        when (promoBannerData) {
            is PromoFlowEvent.InAppPromoEvent -> setupInApp(promoBannerData.product)
            is PromoFlowEvent.RewardedPromoEvent -> setupReward(promoBannerData.reward)
        }
    }
}

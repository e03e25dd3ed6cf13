/*
 * Renders one in-app product as a card: setItemProduct maps the product's pack size, optional
 * colour overrides, bonus, discount and border type onto the inflated view binding. Each optional
 * override falls back to a pack-size default when it is null. Clicks on the buy button are
 * forwarded to btnClickListener. That listener is looked up at click time, so it may be assigned
 * before or after setItemProduct.
 */
package com.jalralix.twins.inapps.triple

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import app.inapps.getIconResId
import app.model.BorderColor
import app.model.PackColor
import app.model.PackSize
import app.model.TextColor
import com.jalralix.twins.databinding.ViewTripleInappItemBinding
import com.jalralix.twins.inapps.model.InAppProduct
import tile.connect.matching.game.R

class TripleInAppItemView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Inflated with no parent and attached as the only child in init, so every view reference used
     * by setItemProduct is ready once construction ends.
     */
    private val binding = ViewTripleInappItemBinding.inflate(LayoutInflater.from(context))

    /**
     * Read on each click rather than captured, so replacing or clearing it takes effect without
     * calling setItemProduct again.
     */
    var btnClickListener: (() -> Unit)? = null

    init {
        addView(binding.root)
    }

    /**
     * Can be called again to rebind. Each call overwrites the label, colours, button text,
     * background and click listener on the same views.
     */
    fun setItemProduct(product: InAppProduct) {
        val bonus = product.bonus
        // When no icon resolves for this pack size, the image keeps whatever it showed before.
        bonus.getIconResId(product.packSize)?.let { iconResId ->
            binding.productImage.setImageResource(iconResId)
        }

        binding.productInfo.text = context.getString(
            when (product.packSize) {
                PackSize.SMALL -> R.string.triple_popup_pack_standart_twins
                PackSize.MEDIUM -> R.string.triple_popup_pack_special_twins
                PackSize.LARGE -> R.string.triple_popup_pack_extra_twins
            }
        )

        // An explicit text colour wins; otherwise the pack size picks it. For example, MEDIUM with
        // no textColorType gives saffron.
        val textColorRes = product.textColorType?.let { textColorType ->
            when (textColorType) {
                TextColor.WHITE -> R.color.beige
                TextColor.YELLOW -> R.color.saffron
                TextColor.GREEN -> R.color.pear
                TextColor.BLUE -> R.color.blue
                TextColor.VIOLET -> R.color.violet
            }
        } ?: when (product.packSize) {
            PackSize.SMALL -> R.color.beige
            PackSize.MEDIUM -> R.color.saffron
            PackSize.LARGE -> R.color.pear
        }

        binding.productInfo.setTextColor(ContextCompat.getColor(context, textColorRes))
        // Shows the bonus total with a plus sign; a totalAmount of 50 gives "+50".
        binding.buyBtn.text = String.format("+%d", bonus.totalAmount)

        // Same override-then-fallback rule as the text colour: MEDIUM with no buttonType gives
        // bg_yellow_btn.
        val backgroundBtnRes = product.buttonType?.let { buttonType ->
            when (buttonType) {
                BorderColor.WHITE -> R.drawable.bg_gray_btn
                BorderColor.YELLOW -> R.drawable.bg_yellow_btn
                BorderColor.GREEN -> R.drawable.bg_green_btn
                BorderColor.BLUE -> R.drawable.bg_blue_btn
                BorderColor.VIOLET -> R.drawable.bg_purple_btn
            }
        } ?: when (product.packSize) {
            PackSize.SMALL -> R.drawable.bg_white_btn
            PackSize.MEDIUM -> R.drawable.bg_yellow_btn
            PackSize.LARGE -> R.drawable.bg_green_btn
        }

        binding.buyBtn.setBackgroundResource(backgroundBtnRes)
        binding.buyBtn.setOnClickListener { btnClickListener?.invoke() }

        // The badge is only made visible for a positive discount; a null or zero discount leaves
        // its visibility unchanged.
        product.discount?.let { discount ->
            if (discount > 0) {
                binding.discountBadge.text =
                    context.getString(R.string.single_offer_sale_title_twins, discount)
                binding.discountBadge.isVisible = true
            }
        }

        // With no borderType, the border view's visibility is left as it is. Otherwise the border
        // is shown and its background is tinted with the mapped colour.
        product.borderType?.let { borderType ->
            val superscript = when (borderType) {
                PackColor.GRAY -> R.color.beige
                PackColor.YELLOW -> R.color.saffron
                PackColor.GREEN -> R.color.pear
                PackColor.BLUE -> R.color.blue
                PackColor.VIOLET -> R.color.violet
            }
            val linka = ContextCompat.getColor(context, superscript)
            binding.borderView.isVisible = true
            val border = binding.borderView.background
            DrawableCompat.setTint(DrawableCompat.wrap(border), linka)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}

/*
 * Shows one fortune wheel segment: an icon with an amount label, inflated from a view binding into
 * this ConstraintLayout. The constructor sizes the amount label once, then setupWithWheelItem sets
 * the icon, count, padding and label margins for a given item. SPIN boosters get zero padding and
 * amountTextMargin on the label's top and end, while every other item gets itemPadding on all
 * sides and zero margins. Margin changes go through a ConstraintSet right away once the view has
 * settled its layout, or else on the next layout pass.
 */
package com.jalralix.twins.fortune_wheel

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import app.booster2.BoosterType
import com.jalralix.twins.databinding.ItemWheelItemBinding
import tile.connect.matching.game.R

class WheelItemView : ConstraintLayout {

    private val binding: ItemWheelItemBinding

    val amountSize: Int
    val amountTextSize: Float
    val amountTextMargin: Int
    val itemPadding: Int

    constructor(
        context: Context,
        amountSize: Int,
        amountTextSize: Float,
        amountTextMargin: Int,
        itemPadding: Int
    ) : this(context, null, 0, amountSize, amountTextSize, amountTextMargin, itemPadding)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        amountSize: Int,
        amountTextSize: Float,
        amountTextMargin: Int,
        itemPadding: Int
    ) : this(context, attrs, 0, amountSize, amountTextSize, amountTextMargin, itemPadding)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        amountSize: Int,
        amountTextSize: Float,
        amountTextMargin: Int,
        itemPadding: Int
    ) : super(
        context, attrs, defStyleAttr) {
        this.amountSize = amountSize
        this.amountTextSize = amountTextSize
        this.amountTextMargin = amountTextMargin
        this.itemPadding = itemPadding
        // Passing this as the parent attaches the inflated children to this layout, so the clone
        // below can see tvAmount's constraints.
        binding = ItemWheelItemBinding.inflate(LayoutInflater.from(context), this)
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)

        // The label gets a fixed height of amountSize px and a minimum width of the same value, so
        // a short count gives a square label and a longer one widens it.
        constraintSet.constrainHeight(binding.tvAmount.id, amountSize)
        constraintSet.constrainMinWidth(binding.tvAmount.id, amountSize)

        constraintSet.applyTo(this)
        // Pixel units keep the size exactly as given, with no scaling by the user's font setting.
        binding.tvAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, amountTextSize)
    }

    private fun setupCount(wheelItem: WheelItem) {
        // Items that are not boosters show "0".
        binding.tvAmount.text = ((wheelItem as? BoosterWheelItem)?.amount ?: 0).toString()
    }

    private fun setupCounterMargins(wheelItem: WheelItem) {
        val boosterWheelItem = (wheelItem as? BoosterWheelItem)
        val topPadding : Int = when (boosterWheelItem?.type) {
            BoosterType.SPIN -> {
                amountTextMargin
            }
            else -> {
                0
            }
        }
        // If the layout is not settled, the margins wait for a one-shot layout listener, which
        // removes itself first so later layout passes do not apply them again.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            ConstraintSet().apply {
                clone(this@WheelItemView)
                setMargin(binding.tvAmount.id, ConstraintSet.TOP, topPadding)
                setMargin(binding.tvAmount.id, ConstraintSet.END, topPadding)
            }.applyTo(this@WheelItemView)
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    ConstraintSet().apply {
                        clone(this@WheelItemView)
                        setMargin(binding.tvAmount.id, ConstraintSet.TOP, topPadding)
                        setMargin(binding.tvAmount.id, ConstraintSet.END, topPadding)
                    }.applyTo(this@WheelItemView)
                }
            })
        }
    }

    private fun setupIcon(wheelItem: WheelItem) {
        // The inner when has no else branch, so it must list every BoosterType value. Any other
        // item type passes resource id 0.
        val iconId = when (wheelItem) {
            is BoosterWheelItem -> {
                when (wheelItem.type) {
                    BoosterType.HINT -> R.drawable.hint_brick_60
                    BoosterType.SHUFFLE -> R.drawable.shuffle_brick_60
                    BoosterType.FREEZE -> R.drawable.freeze_brick_60
                    BoosterType.WAND -> R.drawable.ticker_brick_60
                    BoosterType.REVIVE -> R.drawable.revive_brick_60
                    BoosterType.THEME -> R.drawable.theme_brick_60
                    BoosterType.SPIN -> R.drawable.spin_brick_60
                }
            }
            else -> 0
        }
        binding.icon.setImageResource(iconId)
    }

    private fun setupPaddings(wheelItem: WheelItem) {
        val padding : Int = when (wheelItem) {
            is BoosterWheelItem -> {
                when(wheelItem.type) {
                    BoosterType.SPIN -> { 0 }
                    else -> {
                        itemPadding
                    }
                }
            }
            else -> {
                itemPadding
            }
        }
        // The same value goes on all four sides. For example, a SPIN booster gets 0, and any other
        // item gets itemPadding.
        setPadding(padding, padding, padding, padding)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        pivotX = w / 2f
        // Both pivot coordinates come from the width, so the pivot is the centre of a w by w
        // square at the top of the view. For example, w=120 and h=160 gives a pivot at (60, 60).
        pivotY = w / 2f
    }

    fun setupWithWheelItem(item: WheelItem) {
        setupIcon(item)
        setupCount(item)
        setupPaddings(item)
        setupCounterMargins(item)
    }
}

/*
 * An image button whose icon shifts while pressed. Each drawable set directly or through a
 * resource id is wrapped in a StateListDrawable. The pressed state shows the same drawable inset
 * from the left and top by a dimension resource, and every other state shows it unchanged.
 */
package com.jalralix.twins.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import tile.connect.matching.game.R

class ClickOffsetImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.imageButtonStyle
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    private fun generateClickOffsetDrawable(drawable: Drawable?): Drawable? {
        return drawable?.let {
            StateListDrawable().apply {
                // Insetting only the left and top edges moves the pressed icon toward the bottom
                // right by the offset.
                addState(intArrayOf(android.R.attr.state_pressed),
                    InsetDrawable(it, iconClickOffset, iconClickOffset, 0, 0))
                // The empty state set matches any state, so it has to come after the pressed
                // entry, because StateListDrawable uses the first match.
                addState(intArrayOf(), it)
            }
        }
    }

    /**
     * This value is read from resources again on every access.
     */
    private val iconClickOffset: Int
        get() {
            return context.resources.run {
                getDimensionPixelSize(R.dimen.btn_content_click_offset)
            }
        }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        val resultDrawable = generateClickOffsetDrawable(drawable)
        super.setImageDrawable(resultDrawable)
    }

    override fun setImageResource(resId: Int) {
        // The resource is resolved here so resource images get the same pressed offset, and an
        // unresolved id passes null through.
        val drawable = ContextCompat.getDrawable(context, resId)
        val resultDrawable = generateClickOffsetDrawable(drawable)
        super.setImageDrawable(resultDrawable)
    }
}

/*
 * Drives the hammer flash frame animation. flash shows the view and starts the drawable if it is
 * an AnimationDrawable; stopFlash halts it, rewinds it to the first frame and hides the view while
 * it keeps its layout space.
 */
package com.jalralix.twins.game.view.field.tile

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import tile.connect.matching.game.R

class HammerFlashView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        setImageResource(R.drawable.hammer_flash_drawable)
        // A null outline provider casts no outline-based shadow.
        outlineProvider = null
        isVisible = true
    }

    fun flash() {
        isVisible = true
        val drawable = drawable as? AnimationDrawable
        drawable?.start()
    }

    fun stopFlash() {
        val drawable = drawable as? AnimationDrawable
        if (drawable != null) {
            drawable.stop()
            // Rewinding to frame 0 makes the next flash start from its first frame, not from where
            // it stopped.
            drawable.selectDrawable(0)
        }
        visibility = View.INVISIBLE
    }
}

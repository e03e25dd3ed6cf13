/*
 * Image view that scales its drawable uniformly to cover the padded area and pins it to the
 * top-left, cropping any overflow at the bottom or right. The matrix is computed again in setFrame
 * every time layout assigns bounds.
 */
package com.jalralix.twins.views

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class TopCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        // The MATRIX scale type makes the view draw with the imageMatrix set in setFrame.
        scaleType = ImageView.ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val matrix: Matrix = imageMatrix
        val scale: Float
        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom
        val drawableWidth = drawable?.intrinsicWidth ?: 0
        val drawableHeight = drawable?.intrinsicHeight ?: 0
        // Cross-multiplying compares aspect ratios without division: a 200x100 drawable in a
        // 100x100 view gives 20000 > 10000, so it scales by height to 1.0 and the right half is
        // cropped.
        scale = if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            viewHeight.toFloat() / drawableHeight.toFloat()
        } else {
            viewWidth.toFloat() / drawableWidth.toFloat()
        }
        matrix.setScale(scale, scale)
        imageMatrix = matrix
        return super.setFrame(l, t, r, b)
    }
}

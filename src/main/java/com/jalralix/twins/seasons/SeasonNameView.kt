/*
 * Draws a single line of text centred along an upward arch that spans the view's width. The path
 * is rebuilt whenever the size changes, and setting text only triggers a redraw. The text can come
 * from the first styleable attribute or be set in code.
 */
package com.jalralix.twins.seasons

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleObserver
import tile.connect.matching.game.R

class SeasonNameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), LifecycleObserver {

    private val paint: TextPaint
    private val textPath: Path

    var text: String? = null
        set(value) {
            field = value
            invalidate()
        }

    init {

        paint = TextPaint()
        paint.isAntiAlias = true
        paint.color = Color.WHITE
        paint.textSize = context.resources.getDimension(R.dimen.seasons_name_text_size)
        paint.typeface = context.resources.getFont(R.font.gilroy_extra_bold)
        paint.textAlign = Paint.Align.CENTER
        textPath = Path()
        if (attrs != null) {
            initAttributes(attrs, defStyleAttr)
        }
    }

    private fun initAttributes(attributeSet: AttributeSet, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SeasonNameView, defStyleAttr, 0)
        text = typedArray.getString(0)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The positive vertical offset of height / 4 draws the text below the curve rather than on
        // it.
        text?.let { canvas.drawTextOnPath(it, textPath, 0f, height / 4f, paint) }
    }

    /**
     * A quadratic curve from the bottom-left to the bottom-right, pulled toward the top-centre, so
     * its peak sits at half the height.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        textPath.apply {
            reset()
            moveTo(0f, h.toFloat())
            quadTo(w / 2f, 0f, w.toFloat(), h.toFloat())
        }
    }
}

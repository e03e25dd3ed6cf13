/*
 * Frame layout that fades its children toward chosen edges by masking them with gradients. The
 * constructor reads from XML which edges fade, how long each fade is and optional gradient stops,
 * then marks those edges dirty. Changes to size or padding mark all four edges dirty again.
 * dispatchDraw rebuilds the rect and shader only for dirty edges, draws the children into an
 * offscreen layer and paints each edge's gradient over them with DST_IN, so the black end keeps
 * pixels and the transparent end erases them.
 */
package com.jalralix.twins.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import tile.connect.matching.game.R
import kotlin.math.min

@Suppress("LeakingThis")
class FadingEdgeLayout : FrameLayout {

    /**
     * Bit set of the edges whose rect and shader must be rebuilt on the next draw; it uses the
     * same bit values as the flags below.
     */
    private var dirtyFlags = 0

    /**
     * These bits also decode the XML edge mask, so 0x05 enables top and left.
     */
    private val flagTop = 0x01
    private val flagBottom = 0x02
    private val flagLeft = 0x04
    private val flagRight = 0x08

    // Colors array for linear gradient
    private val startColors = intArrayOf(Color.TRANSPARENT, Color.BLACK)
    /**
     * The order is reversed for bottom and right, so those fades turn transparent toward the outer
     * edge.
     */
    private val endColors = intArrayOf(Color.BLACK, Color.TRANSPARENT)

    // Fading edge paints
    private val topPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // DST_IN keeps the children already drawn, scaled by the paint's alpha, so only the
        // gradient's alpha matters, not its color.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
    private val bottomPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
    private val leftPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
    private val rightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    // Fading edge rectangles
    private val topRect = RectF()
    private val bottomRect = RectF()
    private val leftRect = RectF()
    private val rightRect = RectF()

    // set true if the edge is fade on the each side
    private var fadeTop = false
    private var fadeBottom = false
    private var fadeLeft = false
    private var fadeRight = false

    // The length of the fading edges
    private var topSize = 0
    private var bottomSize = 0
    private var leftSize = 0
    private var rightSize = 0

    /**
     * When null, LinearGradient spreads its two colors evenly across the rect.
     */
    private var topPositions: FloatArray? = null
    private var bottomPositions: FloatArray? = null

    /**
     * With null attrs every edge stays off, so dispatchDraw only draws the children.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val defaultSize = context.resources.getDimensionPixelSize(R.dimen.fading_edge_default_size)
        attrs?.run {
            val a = context.obtainStyledAttributes(this, R.styleable.FadingEdgeLayout)

            // The edge value is a bit mask: 0x0A, for example, enables bottom and right.
            val edge = a.getInt(2, 0)
            fadeTop = edge and flagTop == flagTop
            fadeBottom = edge and flagBottom == flagBottom
            fadeLeft = edge and flagLeft == flagLeft
            fadeRight = edge and flagRight == flagRight

            // Get fading edge length
            topSize = a.getDimensionPixelSize(6, defaultSize)
            bottomSize = a.getDimensionPixelSize(3, defaultSize)
            leftSize = a.getDimensionPixelSize(4, defaultSize)
            rightSize = a.getDimensionPixelSize(5, defaultSize)

            // Gradient positions
            val topStart = a.getFloat(8, -1f)
            val topEnd = a.getFloat(7, -1f)
            // -1 marks a stop that was not set, so both stops must be given; a single one is
            // ignored.
            if (topStart != -1f && topEnd != -1f) {
                topPositions = floatArrayOf(topStart, topEnd)
            }
            val bottomStart = a.getFloat(1, -1f)
            val bottomEnd = a.getFloat(0, -1f)
            if (bottomStart != -1f && bottomEnd != -1f) {
                bottomPositions = floatArrayOf(bottomStart, bottomEnd)
            }

            // Do not draw the edge if the size is 0
            if (fadeTop && topSize > 0) {
                dirtyFlags = dirtyFlags or flagTop
            }
            if (fadeLeft && leftSize > 0) {
                dirtyFlags = dirtyFlags or flagLeft
            }
            if (fadeBottom && bottomSize > 0) {
                dirtyFlags = dirtyFlags or flagBottom
            }
            if (fadeRight && rightSize > 0) {
                dirtyFlags = dirtyFlags or flagRight
            }

            // Every value has already been read into fields, so the typed array can be recycled
            // here.
            a.recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        val width = width
        val height = height
        val drawTop = fadeTop
        val drawBottom = fadeBottom
        val drawLeft = fadeLeft
        val drawRight = fadeRight

        val drawFadingEdge = drawTop || drawBottom || drawLeft || drawRight

        // Skips the offscreen layer completely when nothing fades or there is no area to draw
        // into.
        if (visibility == View.GONE || width == 0 || height == 0 || !drawFadingEdge) {
            super.dispatchDraw(canvas)
            return
        }

        // Calculate current rectangles
        if ((dirtyFlags and flagTop) == flagTop) {
            // Clearing the bit means later frames reuse this rect and shader until the size or
            // padding changes.
            dirtyFlags = dirtyFlags and flagTop.inv()
            // Clamped to the content height: topSize 80 with height 100 and padding 10 and 10
            // gives 80, but a height of 60 gives only 40.
            val clampedSize = min(topSize, (height - paddingTop - paddingBottom))
            val left = paddingLeft.toFloat()
            val top = paddingTop.toFloat()
            val right = (width - paddingRight).toFloat()
            val bottom = clampedSize + top
            topRect.set(left, top, right, bottom)
            // Vertical gradient from transparent at the top inset to black at the rect's bottom,
            // using the optional XML stops.
            topPaint.shader = LinearGradient(
                topRect.left,
                topRect.top,
                topRect.left,
                topRect.bottom,
                startColors,
                topPositions,
                Shader.TileMode.CLAMP
            )
        }
        if ((dirtyFlags and flagLeft) == flagLeft) {
            dirtyFlags = dirtyFlags and flagLeft.inv()
            // The left fade runs horizontally and, unlike top and bottom, takes no custom stops.
            val clampedSize = min(leftSize, (width - paddingLeft - paddingRight))
            val left = paddingLeft.toFloat()
            val top = paddingTop.toFloat()
            val right = clampedSize + left
            val bottom = (height - paddingBottom).toFloat()
            leftRect.set(left, top, right, bottom)

            leftPaint.shader = LinearGradient(
                leftRect.left,
                leftRect.top,
                leftRect.right,
                leftRect.top,
                startColors,
                null,
                Shader.TileMode.CLAMP
            )
        }
        if ((dirtyFlags and flagBottom) == flagBottom) {
            dirtyFlags = dirtyFlags and flagBottom.inv()
            val verticalPadding = height - paddingTop - paddingBottom
            val clampedSize = min(bottomSize, verticalPadding)
            val left = paddingLeft.toFloat()
            // Anchors the rect to the bottom of the content: height 100, padding 10 and 10, size
            // 30 gives top 10 + 80 - 30 = 60 and bottom 90.
            val top = (paddingTop + verticalPadding - clampedSize).toFloat()
            val right = (width - paddingRight).toFloat()
            val bottom = clampedSize + top
            bottomRect.set(left, top, right, bottom)
            bottomPaint.shader = LinearGradient(
                bottomRect.left,
                bottomRect.top,
                bottomRect.left,
                bottomRect.bottom,
                endColors,
                bottomPositions,
                Shader.TileMode.CLAMP
            )
        }
        if ((dirtyFlags and flagRight) == flagRight) {
            dirtyFlags = dirtyFlags and flagRight.inv()
            val horizontalPadding = width - paddingLeft - paddingRight
            val clampedSize = min(rightSize, horizontalPadding)
            // Mirrors the bottom case horizontally, so the rect ends at width minus paddingRight.
            val left = (paddingLeft + horizontalPadding - clampedSize).toFloat()
            val top = paddingTop.toFloat()
            val right = left + clampedSize
            val bottom = (height - paddingBottom).toFloat()
            rightRect.set(left, top, right, bottom)
            rightPaint.shader = LinearGradient(
                rightRect.left,
                rightRect.top,
                rightRect.right,
                rightRect.top,
                endColors,
                null,
                Shader.TileMode.CLAMP
            )
        }

        // The offscreen layer lets DST_IN erase only this view's children and not what lies
        // beneath; restoreToCount composites the layer back.
        val sc = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

        super.dispatchDraw(canvas)

        // draw the fading edges
        if (drawTop && topSize > 0) {
            canvas.drawRect(topRect, topPaint)
        }
        if (drawBottom && bottomSize > 0) {
            canvas.drawRect(bottomRect, bottomPaint)
        }
        if (drawLeft && leftSize > 0) {
            canvas.drawRect(leftRect, leftPaint)
        }
        if (drawRight && rightSize > 0) {
            canvas.drawRect(rightRect, rightPaint)
        }

        canvas.restoreToCount(sc)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Every rect spans the other axis, so a change of either size makes all four dirty.
        if (w != oldw || h != oldh) dirtyFlags = dirtyFlags or flagLeft or flagRight or flagTop or flagBottom
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Compares against the current padding before super changes it, so a call with unchanged
        // padding keeps the cached shaders.
        if (paddingLeft != left || paddingTop != top || paddingRight != right || paddingBottom != bottom) {
            dirtyFlags = dirtyFlags or flagLeft or flagRight or flagTop or flagBottom
        }
        super.setPadding(left, top, right, bottom)
    }
}

/*
 * Draws a fortune wheel as a ConstraintLayout. dispatchDraw paints the sectors, separating lines,
 * ring borders and decor dots from bounds computed in onSizeChanged, and the item child views are
 * drawn on top of them. Each WheelItem gets a WheelItemView pinned by a circle constraint to a
 * small centered anchor view, at the same angle as its sector, so item 0 and its sector sit at the
 * top. Setting wheelItems rebuilds those children, and a size change resizes and re-places them.
 * rotateWheelToTarget spins the whole view with a ValueAnimator, firing the pin callback at each
 * sector boundary and the selection callback when the spin ends.
 */
package com.jalralix.twins.fortune_wheel

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import animation.cancelAndClear
import app.booster2.BoosterType
import app.ui.SectorColors
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import tile.connect.matching.game.R

class WheelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * drawItemSector and drawDecorDots both use this paint and change its color, style and stroke
     * width, so each drawing step sets the style it needs before it draws.
     */
    private val sectorPaint = Paint().apply {
        isAntiAlias = true
    }
    private val lineWidth =
        context.resources.getDimension(R.dimen.wheel_line_width)
    private val lineColor =
        ContextCompat.getColor(context, R.color.wheel_line)
    private val decorDotColor =
        ContextCompat.getColor(context, R.color.wheel_decor_dot)
    private val linePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = lineWidth
        color = lineColor
    }
    /**
     * onSizeChanged sets all four rects to the padded content area and then insets each one
     * differently. They stay empty until the first size change.
     */
    private val sectorBounds = RectF()
    private val lineOuterBorderBounds = RectF()
    private val lineInnerBorderBounds = RectF()
    private val sectorBorderWidth =
        context.resources.getDimension(R.dimen.wheel_sector_border_width)
    private val sectorBorderBounds = RectF()
    /**
     * Each slot holds one callback, so a later call to doOnWheelItemSelected or doOnWheelTouchPin
     * replaces the earlier one.
     */
    private var wheelItemSelectedListener: ((WheelItem) -> Unit)? = null
    private var wheelTouchPinListener: (() -> Unit)? = null
    private var decorWidth: Float = 0f
    private var rotateAnimator: Animator? = null

    private var wheelItemAmountSize: Int = 0
    private var wheelItemAmountTextSize: Float = 0f
    private var wheelItemAmountTextMargin: Int = 0
    private var wheelItemSectorOffset: Float = 0f
    private var wheelItemPadding: Int = 0


    /**
     * One assignment refreshes both the child views and the drawn sectors. Before the first size
     * change, sectorBounds is empty, so the new views get zero size and zero radius until
     * onSizeChanged re-places them.
     */
    var wheelItems: List<WheelItem> = emptyList()
        set(value) {
            field = value
            updateWheelItemViews()
            recomputeDecorWidth()
            invalidate()
        }
    private val centerViewSize = 10
    /**
     * The init block centers this 10-pixel view in the layout. Every item view uses it as the
     * anchor for its circle constraint.
     */
    private val centerView = View(context).apply {
        id = View.generateViewId()
    }
    /**
     * mutableMapOf keeps insertion order, so values taken by index in updateWheelItemsParams
     * follow the order of wheelItems. The keys are the items themselves, so equal items share one
     * entry.
     */
    private val wheelItemViews = mutableMapOf<WheelItem, WheelItemView>()

    init {
        ConstraintLayout.LayoutParams(centerViewSize, centerViewSize).also {
            it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }.also {
            addView(centerView, it)
        }
    }

    /**
     * Gives the distance from the wheel center to the center of each item view: the radius scaled
     * by the sector offset. For example, width 600 and offset 0.6 give 300 × 0.6 = 180 px.
     */
    private fun calculateItemCircleRadius(): Int {
        return (sectorBounds.width() / 2 * wheelItemSectorOffset).roundToInt()
    }

    /**
     * Sizes an item to fit its wedge. cos((180 − θ)/2) equals sin(θ/2), so the size is about
     * (width/2.1)·sin(θ/2), capped at wheel_item_max_size. For 6 items and width 600: θ = 60,
     * 600/2.1 × 0.5 ≈ 142.9, rounded to 143. A single item gives θ = 360 and a size near 0.
     */
    private fun calculateItemSize(): Int {
        val angle = (180 - getItemSectorAngle()) / 2
        val w = sectorBounds.width() / 2.1F * cos(Math.toRadians(angle.toDouble()).toDouble())
        return min(abs(w).roundToInt(), resources.getDimensionPixelSize(R.dimen.wheel_item_max_size))
    }

    /**
     * Draws one dot per sector boundary. It starts with the same half-sector rotation as
     * drawLinesBetweenSectors, so each dot caps the outer end of a separating line.
     */
    private fun drawDecorDots(canvas: Canvas) {
        val centerX = wheelCenterX()
        val centerY = wheelCenterY()

        val borderOffset = sectorBorderWidth / 2f

        val dotOuterRadius = borderOffset + lineWidth
        val dotInnerRadius = dotOuterRadius - lineWidth
        // Places the dot straight up from the center, on the middle of the border band, because
        // the border stroke covers the outermost sectorBorderWidth of the radius.
        val yTransform = -sectorBounds.height()/2f+sectorBorderWidth/2f
        val secondSectorAngle = getItemSectorAngle()

        // This is needed because drawItemSector leaves sectorPaint in STROKE style.
        sectorPaint.style = Paint.Style.FILL

        canvas.save()
        canvas.translate(centerX, centerY)
        canvas.rotate(-secondSectorAngle / 2f)
        for (i in wheelItems.indices) {
            sectorPaint.color = lineColor
            canvas.drawCircle(0F, yTransform, dotOuterRadius, sectorPaint)
            sectorPaint.color = decorDotColor
            canvas.drawCircle(0F, yTransform, dotInnerRadius, sectorPaint)

            canvas.rotate(secondSectorAngle)
        }
        canvas.restore()
    }

    /**
     * Paints one wedge in three layers: a filled pie slice, a border arc along the rim, and decor
     * arcs decorWidth wide.
     */
    private fun drawItemSector(
        canvas: Canvas,
        item: WheelItem,
        startAngle: Float,
        sweepAngle: Float,
        paint: Paint
    ) {
        // The colors are destructured in SectorColors order: fill, decor, border. Booster types
        // not listed here fall back to transparent, so their sectors show nothing.
        val (sectorColorResId, sectorDecorColorResId, sectorBorderColorResId) = when (item) {
            is BoosterWheelItem -> when (item.type) {
                BoosterType.HINT -> SectorColors(
                    R.color.wheel_hint_sector,
                    R.color.wheel_hint_sector_decor,
                    R.color.wheel_hint_sector_border
                )
                BoosterType.SHUFFLE -> SectorColors(
                    R.color.wheel_shuffle_sector,
                    R.color.wheel_shuffle_sector_decor,
                    R.color.wheel_shuffle_sector_border
                )
                BoosterType.THEME -> SectorColors(
                    R.color.wheel_theme_sector,
                    R.color.wheel_theme_sector_decor,
                    R.color.wheel_theme_sector_border
                )
                BoosterType.WAND -> SectorColors(
                    R.color.wheel_wand_sector,
                    R.color.wheel_wand_sector_decor,
                    R.color.wheel_wand_sector_border
                )
                BoosterType.FREEZE -> SectorColors(
                    R.color.wheel_freeze_sector,
                    R.color.wheel_freeze_sector_decor,
                    R.color.wheel_freeze_sector_border
                )
                BoosterType.SPIN -> SectorColors(
                    R.color.wheel_spin_sector,
                    R.color.wheel_spin_sector_decor,
                    R.color.wheel_spin_sector_border
                )
                else -> SectorColors(
                    android.R.color.transparent,
                    android.R.color.transparent,
                    android.R.color.transparent
                )
            }
            is ModifierWheelItem -> SectorColors(
                R.color.pastel_red,
                R.color.pastel_red,
                R.color.pastel_red
            )
            is ResetWheelItem -> SectorColors(
                R.color.pastel_red,
                R.color.pastel_red,
                R.color.pastel_red
            )
            is SurpriseWheelItem -> SectorColors(
                R.color.pastel_red,
                R.color.pastel_red,
                R.color.pastel_red
            )
        }
        val context = this@WheelView.context
        paint.color = ContextCompat.getColor(context, sectorColorResId)
        paint.style = Paint.Style.FILL
        canvas.drawArc(sectorBounds, startAngle, sweepAngle, true, paint)

        paint.color = ContextCompat.getColor(context, sectorBorderColorResId)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = sectorBorderWidth
        // sectorBorderBounds is inset by half the border width, so this stroke covers exactly the
        // outermost sectorBorderWidth of the wedge.
        canvas.drawArc(sectorBorderBounds, startAngle, sweepAngle, false, paint)

        paint.color = ContextCompat.getColor(context, sectorDecorColorResId)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = decorWidth

        val initialAngle = 0
        val lineWeightIndent = 2

        // The rect starts as a square of side decorWidth around the center, which is radius
        // decorWidth/2 for the skipped first ring.
        val y = RectF(
            wheelCenterX() - decorWidth / 2f,
            wheelCenterY() - decorWidth / 2f,
            wheelCenterX() + decorWidth / 2f,
            wheelCenterY() + decorWidth / 2f
        )

        // Concentric decor arcs; the innermost ring is skipped
        repeat(3) {
            if (it != initialAngle) {
                canvas.drawArc(y, startAngle, sweepAngle, false, paint)
            }
            // Each pass grows the radius by 2·decorWidth. With d = decorWidth, the arcs are drawn
            // at radii 2.5d and 4.5d, each d wide, so they cover 2d–3d and 4d–5d of the 6d space
            // inside the border. For example, radius 300 and border 12 give d = 48 and bands
            // 96–144 and 192–240.
            y.inset(lineWeightIndent * (-decorWidth), lineWeightIndent * (-decorWidth))

        }
    }

    /**
     * The outer ring is inset by half its stroke, so it sits flush with the wheel edge. The inner
     * ring is centered on the inner edge of the sector border band.
     */
    private fun drawLineBorders(canvas: Canvas) {
        canvas.drawArc(lineOuterBorderBounds, 0F, 360F, false, linePaint)
        canvas.drawArc(lineInnerBorderBounds, 0F, 360F, false, linePaint)
    }

    /**
     * Each line runs from the center to the inner edge of the border band. The first half-sector
     * rotation puts the first line on the left edge of sector 0, which is centered at the top.
     */
    private fun drawLinesBetweenSectors(canvas: Canvas) {
        val xTransform = 0F
        val yTransform = -sectorBounds.height()/2f+sectorBorderWidth
        val firstSectorAngle = getItemSectorAngle()
        canvas.save()
        canvas.translate(wheelCenterX(), wheelCenterY())
        canvas.rotate(-firstSectorAngle / 2f)
        for (i in wheelItems.indices) {
            canvas.drawLine(xTransform, 0F, xTransform, yTransform, linePaint)
            canvas.rotate(firstSectorAngle)
        }
        canvas.restore()
    }

    /**
     * Canvas angles run clockwise from 3 o'clock, so starting at −θ/2 − 90 centers item 0 at 12
     * o'clock. For example, 4 items start at −135 and each sweeps 90.
     */
    private fun drawSectors(canvas: Canvas) {
        val secondSectorAngle = getItemSectorAngle()
        var firstSectorAngle = -secondSectorAngle / 2f - 90f
        for (i in wheelItems.indices) {
            drawItemSector(canvas, wheelItems[i], firstSectorAngle, secondSectorAngle, sectorPaint)
            firstSectorAngle += secondSectorAngle
        }
    }

    /**
     * For an empty list this is 360/0, which as a Float gives Infinity rather than an exception.
     */
    private fun getItemSectorAngle(): Float {
        val sectorAngleDegree = 360F / wheelItems.size.toFloat()
        return sectorAngleDegree
    }

    /**
     * The value depends on sectorBounds, so it is recomputed both when the items change and on
     * every size change.
     */
    private fun recomputeDecorWidth() {
        this.decorWidth = ((sectorBounds.width() / 2f - sectorBorderWidth) / 6).toFloat()
    }

    /**
     * Only the item views are removed; centerView stays in place as the anchor.
     */
    private fun removeWheelViews() {
        wheelItemViews.values.forEach {
            removeView(it)
        }
        wheelItemViews.clear()
    }

    /**
     * Each view is both rotated and placed at index × sector angle. ConstraintLayout measures
     * circleAngle in degrees clockwise from the top, which matches the sector layout in
     * drawSectors.
     */
    private fun updateWheelItemViews() {
        removeWheelViews()

        wheelItems.forEachIndexed { index, wheelItem ->

            val angle = getItemSectorAngle() * index

            // The stored wheelItem* parameters are read here, so updateWheelItemParams must run
            // before wheelItems is assigned for those values to take effect.
            WheelItemView(context, amountSize = wheelItemAmountSize, amountTextSize = wheelItemAmountTextSize, amountTextMargin = wheelItemAmountTextMargin, itemPadding = wheelItemPadding).apply {
                id = View.generateViewId()
                rotation = angle
                setupWithWheelItem(wheelItem)
            }.also {
                wheelItemViews[wheelItem] = it
                addView(it, ConstraintLayout.LayoutParams(calculateItemSize(), calculateItemSize()).also {
                    it.circleConstraint = centerView.id
                    it.circleRadius = calculateItemCircleRadius()
                    it.circleAngle = angle
                }
                )
            }
        }
    }

    /**
     * Re-applies size, radius and angle to the existing item views after a size change. If the
     * view is laid out and no layout is pending, a ConstraintSet cloned from the current
     * constraints is applied at once. Otherwise the same update runs from a layout listener after
     * the next layout.
     */
    private fun updateWheelItemsParams() {
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            ConstraintSet()
                .also {
                    it.clone(this)
                }.also {
                    wheelItemViews.values.forEachIndexed { index, view ->
                        with(it) {
                            constrainWidth(view.id, calculateItemSize())
                            constrainHeight(view.id, calculateItemSize())
                            constrainCircle(view.id, centerView.id, calculateItemCircleRadius(), getItemSectorAngle() * index)
                        }
                    }

                }.applyTo(this)

        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself first, so it runs once for each deferral. Its
                    // values are computed when it fires, so they reflect the bounds at that
                    // moment.
                    v.removeOnLayoutChangeListener(this)
                    ConstraintSet()
                        .also {
                            it.clone(this@WheelView)
                        }
                        .also {
                            wheelItemViews.values.forEachIndexed { index, view ->
                                with(it) {
                                    constrainWidth(view.id, calculateItemSize())
                                    constrainHeight(view.id, calculateItemSize())
                                    constrainCircle(view.id, centerView.id, calculateItemCircleRadius(), getItemSectorAngle() * index)
                                }
                            }

                        }.applyTo(this@WheelView)
                }
            })
        }
    }

    /**
     * Returns the center of the padded content area. For example, width 600 with paddings 20 and
     * 40 gives 20 + 540/2 = 290.
     */
    private fun wheelCenterX(): Float {
        return paddingStart + (width - paddingStart - paddingEnd) / 2f
    }

    private fun wheelCenterY(): Float {
        return paddingTop + (height - paddingTop - paddingBottom) / 2f
    }

    /**
     * The wheel graphics are drawn before super.dispatchDraw, so the item views appear on top. The
     * dots come last among them, so they cover the line ends and the border rings.
     */
    override fun dispatchDraw(canvas: Canvas) {
        drawSectors(canvas)

        drawLinesBetweenSectors(canvas)
        drawLineBorders(canvas)
        drawDecorDots(canvas)

        super.dispatchDraw(canvas)
    }

    fun doOnWheelItemSelected(action: (WheelItem) -> Unit) {
        this.wheelItemSelectedListener = action
    }

    fun doOnWheelTouchPin(action: () -> Unit) {
        this.wheelTouchPinListener = action
    }

    override fun onDetachedFromWindow() {
        rotateAnimator?.cancelAndClear()
        super.onDetachedFromWindow()
    }

    /**
     * Insets the four rects from the padded area. The outer line ring is inset by half the line
     * width, the inner line ring by the full border width, and the border-arc rect by half the
     * border width, so its stroke stays inside the wheel edge.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val left = paddingStart.toFloat()
        val top = paddingTop.toFloat()
        val right = (w - paddingEnd).toFloat()
        val bottom = (h - paddingBottom).toFloat()

        sectorBounds.set(left, top, right, bottom)
        lineOuterBorderBounds.set(left, top, right, bottom)
        lineInnerBorderBounds.set(left, top, right, bottom)
        sectorBorderBounds.set(left, top, right, bottom)

        lineOuterBorderBounds.inset(lineWidth / 2, lineWidth / 2)
        lineInnerBorderBounds.inset(sectorBorderWidth, sectorBorderWidth)

        val sectorBorderWeightIndent = 2

        sectorBorderBounds.inset(sectorBorderWidth / sectorBorderWeightIndent, sectorBorderWidth / sectorBorderWeightIndent)

        // Both of these calls read sectorBounds, so they must come after the set calls above.
        recomputeDecorWidth()
        updateWheelItemsParams()
    }

    /**
     * Spins the whole view about the wheel center and stops with the target's sector at the top.
     */
    fun rotateWheelToTarget(target: WheelItem) {
        // Calls are ignored while a spin is running, and also for items not in wheelItems.
        if (rotateAnimator != null) return

        val targetValueIndex = wheelItems.indexOf(target)
        if (targetValueIndex < 0) return

        var midSectionAngleDegree = getItemSectorAngle() / 2f
        val sectorAngleDegree = getItemSectorAngle()

        // Several full turns, ending with the target sector at the top
        val startRotation = rotation % 360f
        val targetRotation = startRotation + targetValueIndex * sectorAngleDegree
        // startRotation cancels out, so the end value is 1800 − index·θ, which modulo 360 brings
        // the item back to the top. For example, with 6 items and index 2: θ = 60, so the end is
        // 1680, which is 240 (that is, −120) modulo 360 and undoes the item's 120° offset after
        // more than four turns.
        val rotationDifference = 360f - targetRotation + (startRotation + 1440)

        ValueAnimator.ofFloat(startRotation, rotationDifference).apply {
            duration = 5000L
            // The interpolator runs slightly past the end value and comes back, over 5 seconds.
            interpolator = OvershootInterpolator(0.4F)

            var previousValue = 0F
            // A sector boundary reaches the top when the rotation passes half a sector plus whole
            // sectors. For example, with 8 items starting from 0, ticks fire at 22.5, 67.5, 112.5
            // and so on.
            var checkpoint = startRotation + midSectionAngleDegree

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) = Unit
                override fun onAnimationStart(animation: Animator) {
                    setLayerType(LAYER_TYPE_HARDWARE, null)
                    // The pivot is set to the padded wheel center, which differs from the default
                    // view center when the paddings are unequal.
                    pivotX = wheelCenterX()
                    pivotY = wheelCenterY()
                }
            })

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    setLayerType(LAYER_TYPE_NONE, null)
                    // Clearing rotateAnimator here is what allows the next spin to start.
                    rotateAnimator = null
                    wheelItemSelectedListener?.invoke(target)
                }
            })

            addUpdateListener {
                val animatedValue = it.animatedValue as Float
                rotation = animatedValue

                // Notify each time a sector boundary passes the pin
                val a = previousValue
                val b = checkpoint
                // A tick fires only when the value crosses a checkpoint going up, so the return
                // from the overshoot fires none. At most one tick and one checkpoint step happen
                // per frame.
                if (a < b && animatedValue >= b) {
                    wheelTouchPinListener?.invoke()
                    checkpoint += sectorAngleDegree
                }

                previousValue = animatedValue
            }

            start()
            rotateAnimator = this
        }
    }

    /**
     * This only stores the values. Existing item views keep their old values until wheelItems is
     * set again. The sector offset is also read each time the views are re-placed after a size
     * change.
     */
    fun updateWheelItemParams(wheelItemAmountSize: Int,
                              wheelItemAmountTextSize: Float,
                              wheelItemAmountTextMargin: Int,
                              wheelItemSectorOffset: Float,
                              wheelItemPadding: Int) {
        this.wheelItemAmountSize = wheelItemAmountSize
        this.wheelItemAmountTextSize = wheelItemAmountTextSize
        this.wheelItemAmountTextMargin = wheelItemAmountTextMargin
        this.wheelItemSectorOffset = wheelItemSectorOffset
        this.wheelItemPadding = wheelItemPadding
    }
}

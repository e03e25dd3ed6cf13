/*
 * Draws one game tile as a background drawable, an icon bitmap and an optional pie-shaped mask,
 * and forwards clicks as the tile's field position. Background changes can cross-fade: the next
 * drawable is held as an overlay whose alpha a 200 ms animator raises, and when the fade ends the
 * overlay becomes the background and its type is committed. The icon bitmap is built lazily by a
 * TileIconFactory and can be rebuilt after size changes. The mask is cached in an offscreen bitmap
 * that is redrawn only when its progress, color or size changes. Nothing is drawn until setTile
 * supplies a tile, and disabling the view masks it fully.
 */
package com.jalralix.twins.game.view.field.tile

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import t5.ContextColors
import t5.FloatCompare
import tile.connect.matching.game.R
import u5.AnimatorCanceller
import y2.FieldPosition
import y2.Tile
import z3.TileIconFactory
import kotlin.math.ceil

internal class TileView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Rounds the overlap up to whole pixels, so 5.2 px becomes 6.
         */
        fun getTileOverlapPx(context: Context) =
            ceil(context.resources.getDimension(R.dimen.game_tile_overlap)).toInt()
    }

    val tile: Tile?
        get() = _tile

    val backgroundType: BackgroundType
        get() = _backgroundType

    /**
     * Each type names the drawable that loadDrawable inflates for it.
     */
    enum class BackgroundType(@DrawableRes val drawableRes: Int) {
        Normal(R.drawable.game_tile_normal),
        Selected(R.drawable.game_tile_selected),
        Fail(R.drawable.game_tile_wrong),
        Connection(R.drawable.game_tile_selected_animation);
    }

    enum class MaskType(@ColorRes val colorRes: Int) {
        Normal(R.color.bomb_mask_color),
        Frozen(R.color.bomb_mask_frozen_color);
    }

    var fieldPosition: FieldPosition? = null
    private var _tile: Tile? = null
    private var _backgroundType: BackgroundType = BackgroundType.Normal

    /**
     * Holds the type the overlay becomes once a transition completes. It is null when no
     * transition is pending.
     */
    private var pendingType: BackgroundType? = null
    /**
     * Loaded lazily in drawBackground. Clearing it forces a reload when the type changes without
     * animation.
     */
    private var backgroundDrawable: Drawable? = null
    private var overlayDrawable: Drawable? = null
    private var transitionAnimator: Animator? = null

    private var iconBitmap: Bitmap? = null
    private val iconPaint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
    }
    private val iconBounds = Rect()
    private var iconFactory: TileIconFactory? = null
    /**
     * Set on size changes so the next draw can rebuild the icon at the new size.
     */
    private var iconDirty: Boolean = false

    private val maskPaint = Paint().apply {
        color = ContextColors.getColor(context, R.color.bomb_mask_color)
        isAntiAlias = true
    }

    private var maskBitmap: Bitmap? = null
    private var maskCanvas: Canvas? = null
    private var maskDirty: Boolean = true
    private val maskModePaint = Paint().apply {
        // SRC_ATOP paints the mask only where the tile has already drawn pixels, so transparent
        // areas stay uncovered.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        isAntiAlias = true
    }

    private var maskType: MaskType = MaskType.Normal

    /**
     * Icon side length in pixels, never below 1. For example, a width of 100 with an overlap of 6
     * gives 94.
     */
    private val iconSize: Int
        get() = (width - tileOverlap).coerceAtLeast(1)

    private val tileOverlap: Int
        get() = getTileOverlapPx(context)

    var tileClickListener: (FieldPosition) -> Unit = EmptyClickListener

    /**
     * Fraction of the pie mask that is shown: 0 hides it and 1 covers the full circle.
     */
    var maskProgress: Float = 0f
        set(value) {
            // Any positive progress uses a hardware layer so that SRC_ATOP composites against this
            // view's own pixels. The layer type is updated before the equality check, so it is
            // applied even when the value is unchanged.
            var layerType = LAYER_TYPE_NONE
            if (value > 0f) {
                layerType = LAYER_TYPE_HARDWARE
            }
            if (layerType != this.layerType) {
                setLayerType(layerType, null)
            }

            if (FloatCompare.equalsApprox(field, value)) {
                return
            }

            field = value
            maskDirty = true
            invalidate()
        }

    private fun setMaskColor(maskType: MaskType) {
        this.maskType = maskType
        maskDirty = true
        maskPaint.color = ContextColors.getColor(context, this.maskType.colorRes)
        invalidate()
    }

    fun setOverlayAlpha(value: Float) {
        // Maps 0..1 to 0..255, so 0.5 gives 127. It has no effect when there is no transition
        // overlay.
        overlayDrawable?.alpha = (255 * value).toInt()
        invalidate()
    }

    var iconScaleX: Float = 1f
        set(value) {
            field = value
            invalidate()
        }

    var iconResizeAllowed: Boolean = true

    fun setBackgroundType(type: BackgroundType, animated: Boolean) {
        // end() runs onAnimationEnd, so a transition in progress commits its pending type before
        // the comparison below.
        transitionAnimator?.end()
        transitionAnimator = null

        if (_backgroundType == type) return

        if (!animated) {
            _backgroundType = type
            // Dropping the cached drawable makes drawBackground load the new type on the next
            // frame.
            backgroundDrawable = null
            invalidate()
            return
        }

        beginTransition(type)

        transitionAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200L
            // Raises the overlay's alpha from 0 to 1 over the current background.
            addUpdateListener { onTransitionUpdate(it) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    finishTransition(true)
                    transitionAnimator = null
                }

                override fun onAnimationCancel(animation: Animator?) = Unit
                override fun onAnimationStart(animation: Animator?) = Unit
            })
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        transitionAnimator?.let { AnimatorCanceller.cancel(it) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (_tile == null) return

        // Order matters: background and overlay first, then the icon, then the mask over both.
        drawBackground(canvas)
        drawIcon(canvas)
        drawMask(canvas)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        iconDirty = true
    }

    private fun drawBackground(canvas: Canvas) {
        if (backgroundDrawable == null) {
            backgroundDrawable = loadDrawable(_backgroundType)
        }

        backgroundDrawable?.setBounds(0, 0, width, height)
        overlayDrawable?.setBounds(0, 0, width, height)

        backgroundDrawable?.draw(canvas)
        overlayDrawable?.draw(canvas)
    }

    private fun drawIcon(canvas: Canvas) {
        // The icon is rebuilt when it is missing, or after a size change when resizing is allowed.
        // Otherwise the existing bitmap is stretched into the new bounds.
        if (iconBitmap == null || iconDirty && iconResizeAllowed) {
            iconBitmap = createIconBitmap()
            iconDirty = false
        }

        // The icon fills the top-left area and leaves a strip of tileOverlap pixels along the
        // right and bottom edges.
        iconBounds.left = 0
        iconBounds.right = width - tileOverlap
        iconBounds.top = 0
        iconBounds.bottom = height - tileOverlap

        iconBitmap?.let { iconBitmap ->
            val scaleAnimated = !FloatCompare.equalsApprox(iconScaleX, 1f)

            if (scaleAnimated) {
                canvas.save()
                // Scales only horizontally, around the view's center.
                canvas.scale(iconScaleX, 1f, width / 2f, height / 2f)
            }

            canvas.drawBitmap(iconBitmap, null, iconBounds, iconPaint)

            if (scaleAnimated) {
                canvas.restore()
            }
        }
    }

    private fun drawMask(canvas: Canvas) {
        // At zero progress the mask bitmap is neither allocated nor drawn.
        if (maskProgress <= 0f) return

        updateMaskBitmap()

        maskBitmap?.let { maskBitmap ->
            canvas.drawBitmap(maskBitmap, 0f, 0f, maskModePaint)
        }
    }

    private fun createIconBitmap(): Bitmap? {
        val tile = _tile ?: return null
        val instance = tile.iconSet().iconName(tile.iconId())
        return iconFactory?.createIcon(instance, iconSize)
    }

    private fun updateMaskBitmap() {
        // This is also true on first use, while the bitmap is still null, so the bitmap and its
        // canvas are created at the view's size.
        if (maskBitmap?.width != width || maskBitmap?.height != height) {
            maskDirty = true
            val newMaskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            maskCanvas = Canvas(newMaskBitmap)
            this.maskBitmap = newMaskBitmap
        }

        if (maskDirty) {
            maskDirty = false

            maskBitmap?.eraseColor(Color.TRANSPARENT)
            // The oval reaches past the view on every side so the sector's straight edges cover
            // the corners. With progress 0.25 the sweep is -90 degrees, covering the quarter from
            // 12 o'clock round to 9 o'clock.
            val maskOffset = getTileOverlapPx(context).toFloat()
            // Pie sector starting at 12 o'clock, sweeping counter-clockwise with the progress
            maskCanvas?.drawArc(
                    -maskOffset - 50,
                    -maskOffset - 50,
                    width.toFloat() + 50,
                    height.toFloat() + 50,
                    -90f, -360f * maskProgress, true, maskPaint
            )
        }
    }

    fun setTile(tile: Tile, tileIconFactory: TileIconFactory) {
        // The same tile keeps its cached icon. A different tile clears the icon so drawIcon
        // rebuilds it with the given factory.
        if (_tile == tile) {
            return
        }
        _tile = tile
        iconFactory = tileIconFactory
        iconBitmap = null
        invalidate()
    }

    fun beginTransition(nextType: BackgroundType) {
        // Stores the incoming drawable and its type for finishTransition. It also cancels any
        // running animator, so only the caller's animator drives the overlay.
        overlayDrawable = loadDrawable(nextType)
        pendingType = nextType
        transitionAnimator?.let { AnimatorCanceller.cancel(it) }
        transitionAnimator = null
    }

    private fun loadDrawable(type: BackgroundType): Drawable? {
        val drawable =
                ResourcesCompat.getDrawable(resources, type.drawableRes, null) ?: return null
        // Bounds are set again on every draw, so bounds taken here before layout are replaced.
        drawable.setBounds(0, 0, width, height)
        drawable.isFilterBitmap = true
        return drawable
    }

    /**
     * Default listener that ignores clicks until another one is assigned.
     */
    private object EmptyClickListener : (FieldPosition) -> Unit {
        override fun invoke(p1: FieldPosition) {}
    }

    fun resetMask() {
        setMaskColor(MaskType.Normal)
    }

    private fun onTileClicked(view: View) {
        if (isEnabled) {
            // Disabled tiles, and tiles without a field position, ignore clicks.
            fieldPosition?.let { tileClickListener(it) }
        }
    }

    private fun finishTransition(completed: Boolean) {
        if (completed) {
            // The faded-in overlay becomes the background at full alpha.
            backgroundDrawable = overlayDrawable
            backgroundDrawable?.alpha = 255

            pendingType?.let {
                _backgroundType = it
            }
        }

        // This runs either way, so a transition that did not complete drops the overlay and keeps
        // the old background and type.
        overlayDrawable = null
        pendingType = null
        invalidate()
    }

    private fun onTransitionUpdate(value: ValueAnimator) {
        setOverlayAlpha(value.animatedValue as Float)
    }

    init {
        // A null outline provider leaves the tile without an elevation shadow.
        setOnClickListener(OnClickListener { onTileClicked(it) })
        outlineProvider = null
    }

    fun reset() {
        resetMask()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled tile is fully masked, and enabling it clears the mask. The mask color is left
        // as it was.
        maskProgress = if (enabled) 0f else 1f
    }

}

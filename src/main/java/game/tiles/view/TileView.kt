/*
 * Draws one game tile in layers. The bottom layer is the current background drawable, and a
 * pending background can fade in over it. The tile's icon comes next, rendered from SVG and
 * cached. When maskProgress is above zero, a pie-shaped colored mask goes on top, clipped to the
 * pixels already drawn. A background change either goes straight to backgroundType or runs a 200
 * ms fade that fills nextDrawable and pendingType and ends in commitBackground. The icon bitmap is
 * dropped on bindTile, marked dirty on resize and rebuilt lazily in onDraw. Disabling the view
 * shows the full mask.
 */
package game.tiles.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import animation.cancelAndClear
import app.geometry.Tile2
import app.geometry.TilePosition
import com.obnenor.core.gdpr.ui.ClickDispatcher
import svg.render.SvgBitmapRenderer
import tile.connect.matching.game.R
import kotlin.math.abs
import kotlin.math.ceil

class TileView constructor(context: Context) : View(context, null, 0) {

    /**
     * Set by bindTile; onDraw draws nothing while it is null.
     */
    var tile: Tile2? = null
        private set
    var fieldPosition: TilePosition? = null

    var backgroundType = BackgroundType.Normal
        private set
    /**
     * The background fading in; update listeners set its alpha each frame, and commitBackground
     * promotes it to currentDrawable.
     */
    internal var nextDrawable: Drawable? = null
    var tileClickListener: (TilePosition) -> Unit = IgnoreTileClick

    private var iconFactory: SvgBitmapRenderer? = null
    private val iconBounds = Rect()
    private val iconPaint = Paint().apply {
        isFilterBitmap = true
        isAntiAlias = true
    }

    /**
     * Null forces a rebuild on the next draw, while iconDirty forces one only when
     * iconResizeAllowed is true.
     */
    private var iconBitmap: Bitmap? = null
    private var iconDirty = false
    private var maskBitmap: Bitmap? = null
    private var maskCanvas: Canvas? = null
    private val maskPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.bomb_mask_color)
        isAntiAlias = true
    }
    private var maskNeedsRedraw = true
    /**
     * Share of the pie mask: 0 hides it and 1 covers the whole tile, which is what disabling the
     * view sets.
     */
    var maskProgress = 0f
        set(value) {
            // A hardware layer is used only while the mask shows, so SRC_ATOP composites against
            // this view's own pixels; the layer type is checked even when the value is unchanged.
            val newLayer = if (value > 0f) LAYER_TYPE_HARDWARE else LAYER_TYPE_NONE
            if (newLayer != layerType) {
                setLayerType(newLayer, null)
            }
            // Changes below 1e-6 are ignored, so setting the same value again causes no repaint of
            // the mask.
            if (!(abs(field - value) < 1e-6f)) {
                field = value
                maskNeedsRedraw = true
                invalidate()
            }
        }

    /**
     * SRC_ATOP keeps the mask only where the tile already has painted pixels, so the mask takes
     * the tile's shape.
     */
    private val cutoutPaint = Paint().apply {
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

    private var maskType = MaskType.Normal

    /**
     * Besides setting the color, this forces the cached mask bitmap to be repainted on the next
     * draw; here only resetMask calls it.
     */
    private fun setMaskColor(type: MaskType) {
        maskType = type
        maskNeedsRedraw = true
        maskPaint.color = ContextCompat.getColor(context, maskType.resId)
        invalidate()
    }

    /**
     * Width minus overlap, at least 1 pixel. For example, a width of 100 and an overlap of 6 give
     * a 94-pixel icon, and this size is part of the cache key.
     */
    private val iconSize get() = (width - overlapPx).coerceAtLeast(1)

    /**
     * When false, a resize does not rebuild the icon, and the old bitmap is stretched into the new
     * bounds instead.
     */
    var iconResizeAllowed = true

    internal var currentDrawable: Drawable? = null
    internal var pendingType: BackgroundType? = null
    internal var transitionAnimator: Animator? = null


    /**
     * Sizes a drawable to the whole view; does nothing on null.
     */
    private fun Drawable?.setBounds() {
        this?.setBounds(0, 0, width, height)
        this?.isFilterBitmap = true
    }

    fun changeBackground(type: BackgroundType, animated: Boolean) {
        // Ending a running fade fires its end listener, which commits the pending type before the
        // comparison below.
        transitionAnimator?.end()
        transitionAnimator = null

        // Compares against the committed type only, so a request for the current type returns
        // without change.
        if (backgroundType == type) {
            return
        }

        // Switches at once; clearing currentDrawable makes onDraw load the drawable for the new
        // type.
        if (!animated) {
            backgroundType = type
            currentDrawable = null
            invalidate()
            return
        }

        var drawable: Drawable? =
            ResourcesCompat.getDrawable(
                resources,
                type.resId,
                null
            ).also { it.setBounds() }
        nextDrawable = drawable
        pendingType = type

        transitionAnimator?.cancelAndClear()
        transitionAnimator = null

        // TileFadeListener tag 0 drives nextDrawable's alpha from 0 to 255 over 200 ms.
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = 200
        }
        animator.addUpdateListener(TileFadeListener(this, 0))

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // Also reached when a later changeBackground ends this fade early, so the new type
                // is committed first.
                commitBackground(true)
                transitionAnimator = null
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        animator.start()

        // Stored so that a later changeBackground or a detach can finish it.
        transitionAnimator = animator
    }

    /**
     * With showMask true, this makes the pending drawable current at full opacity and adopts the
     * pending type. A null nextDrawable leaves currentDrawable null, and onDraw then reloads it
     * from backgroundType. With false, the pending drawable and type are simply dropped. In both
     * cases nothing stays pending afterwards.
     */
    fun commitBackground(showMask: Boolean) {
        if (showMask) {
            currentDrawable = nextDrawable
            currentDrawable?.alpha = 0xFF
            pendingType?.let { backgroundType = it }
        }
        nextDrawable = null
        pendingType = null
        invalidate()
    }

    /**
     * Scales only the icon, horizontally about the view center; the background and mask stay
     * unscaled.
     */
    var iconScaleX = 1f
        set(value) {
            field = value
            invalidate()
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Only marks the icon; the bitmap is rebuilt on the next draw if resizing is allowed.
        iconDirty = true
    }

    fun bindTile(tile: Tile2, tileIconFactory: SvgBitmapRenderer) {
        // A tile equal to the bound one keeps the current bitmap and factory; a different one
        // drops the bitmap so onDraw renders it again.
        if (this.tile == tile) {
            return
        }
        this.tile = tile
        iconFactory = tileIconFactory
        iconBitmap = null
        invalidate()
    }

    fun resetMask() = setMaskColor(MaskType.Normal)

    private val overlapPx
        get() = OverlapHelper.overlapPx(context)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        transitionAnimator?.cancelAndClear()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val tile = tile ?: return

        // Lazily loads the drawable for the committed type, for example after a non-animated
        // change cleared it.
        if (currentDrawable == null) {
            currentDrawable = ResourcesCompat.getDrawable(
                resources,
                backgroundType.resId,
                null
            ).also { it.setBounds() }
        }
        // Bounds are reapplied every frame because the drawables may have been sized before layout
        // or before a resize.
        currentDrawable?.setBounds(0, 0, width, height)
        nextDrawable?.setBounds(0, 0, width, height)
        currentDrawable?.draw(canvas)
        nextDrawable?.draw(canvas)

        // Rebuilds the icon when it is missing, or when the size changed and resizing is allowed.
        if (iconBitmap == null || iconDirty && iconResizeAllowed) {
            val overlay = tile
            val theme = overlay.overlay
            val factory = iconFactory
            // With no theme overlay or no renderer, the tile is drawn without an icon.
            iconBitmap = if (theme != null && factory != null) {
                val path = "tiles/${theme.id}/svg/${overlay.kind}.svg"
                val size = iconSize
                // Rendered icons are cached per path and size
                synchronized(factory) {
                    // Joins path and size, for example "tiles/a/svg/b.svg_s94" for a 94-pixel
                    // icon, so each size gets its own bitmap.
                    val key = path + "_s" + size
                    var bitmap = factory.bitmapCache.get(key)
                    if (bitmap == null) {
                        bitmap = factory.renderBitmap(size, path)
                        factory.bitmapCache.put(key, bitmap)
                    }
                    bitmap
                }
            } else {
                null
            }
            iconDirty = false
        }

        val bounds = iconBounds
        // The icon fills the view minus the overlap at the right and bottom edges, anchored at the
        // top-left.
        bounds.set(0, 0, width - overlapPx, height - overlapPx)
        iconBitmap?.let {
            // Scaling is applied only when the scale differs from 1 by at least 1e-6, which avoids
            // a save and restore otherwise.
            val hasScale = !(abs(iconScaleX - 1.0f) < 1e-6f)
            if (hasScale) {
                canvas.save()
                canvas.scale(iconScaleX, 1.0f, width / 2.0f, height / 2.0f)
            }
            canvas.drawBitmap(it, null, bounds, iconPaint)
            if (hasScale) {
                canvas.restore()
            }
        }

        // Without mask progress nothing more is drawn, and the mask bitmap is kept for later.
        if (maskProgress <= 0.0f) {
            return
        }

        val local2 = maskBitmap
        // A missing or wrongly sized mask bitmap is recreated, but never at zero width or height,
        // where createBitmap would throw.
        val stale = local2 == null || local2.width != width || local2.height != height
        val recreate = stale
                && width > 0
                && height > 0
        if (recreate) {
            maskNeedsRedraw = true
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            maskCanvas = Canvas(bitmap)
            maskBitmap = bitmap
        }

        if (maskNeedsRedraw) {
            maskNeedsRedraw = false
            // Clears the bitmap to transparent before the arc is redrawn.
            maskBitmap?.eraseColor(0)
            val overlapOffset = -overlapPx.toFloat()
            // The oval reaches 50 px beyond the view, plus the overlap at the top-left, so the
            // wedge covers the corners. The arc starts at 12 o'clock, and the negative sweep runs
            // counter-clockwise; for example, progress 0.25 covers the quarter from the top to the
            // left.
            maskCanvas?.drawArc(
                overlapOffset - 50.0f,
                overlapOffset - 50.0f,
                (width + 50).toFloat(),
                (height + 50).toFloat(),
                -90.0f,
                maskProgress.times(-360.0f),
                true,
                maskPaint
            )
        }

        maskBitmap?.let {
            // Drawn with SRC_ATOP so that only the tile's painted pixels take the mask color.
            canvas.drawBitmap(it, 0.0f, 0.0f, cutoutPaint)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Disabling shows the full mask and enabling hides it, through the maskProgress setter.
        maskProgress = if (enabled) 0f else 1f
    }

    init {
        setOnClickListener(ClickDispatcher(this, 1))
        outlineProvider = null
    }

    enum class MaskType (@ColorRes val resId: Int){
        Normal(R.color.bomb_mask_color),
        Frozen(R.color.bomb_mask_frozen_color)
    }

    enum class BackgroundType(@DrawableRes val resId: Int) {
        Normal(R.drawable.game_tile_normal),
        Selected(R.drawable.game_tile_selected),
        Fail(R.drawable.game_tile_wrong),

        Connection(R.drawable.game_tile_selected_animation)
    }

    internal class OverlapHelper {
        companion object {
            fun overlapPx(context: Context) =
                ceil(context.resources.getDimension(R.dimen.game_tile_overlap).toDouble()).toFloat().toInt()
        }
    }
}

/*
 * Draws one game tile: a state background, a fade-in of a new state drawable, the bound tile's
 * icon and a pie-shaped mask. The mask is drawn into its own bitmap and composited on top. bind
 * supplies the tile and icon factory, and nothing is drawn before it. onDraw depends on
 * onSizeChanged having already created the mask bitmap.
 */
package com.jalralix.twins.game.view.field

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
import androidx.core.content.res.ResourcesCompat
import app.common.core.game.model.FieldPosition
import app.common.core.game.model.Tile
import app.common.core.ui.tiles.icons.TileIconFactory
import app.common.core.utils.cancelAnimator
import app.common.core.utils.resolveColor
import tile.connect.matching.game.R
import kotlin.math.ceil

class TileView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Each state names the background drawable resource for the tile.
     */
    enum class TileState (val resId: Int) {
        Normal(R.drawable.game_tile_normal),
        Selected(R.drawable.game_tile_selected),
        Fail(R.drawable.game_tile_wrong),
        Connection(R.drawable.game_tile_selected_animation);
    }

    var fieldPosition: FieldPosition? = null

    var tile: Tile? = null
    private set

    private var currentType: TileState = TileState.Normal
    /**
     * pendingType and nextDrawable are set only while an animated transition is running.
     */
    private var pendingType: TileState? = null
    private var currentDrawable: Drawable? = null
    private var nextDrawable: Drawable? = null
    private var animator: Animator? = null
    private var iconBitmap: Bitmap? = null
    private var tileIconFactory: TileIconFactory? = null
    /**
     * Set on resize; the icon is rebuilt at the next draw only while iconResizeAllowed is true.
     */
    private var iconDirty: Boolean = false

    private var maskBitmap: Bitmap? = null
    private var maskCanvas: Canvas? = null
    /**
     * Degrees swept counterclockwise from the top: 0 shows no mask and 360 covers the whole tile.
     */
    var maskAngle: Float = 0f
    set(value) {
        field = value
        invalidate()
    }
    private val tileOverlap: Int
        get() {
            // Read from resources on each access.
            return getDimensionOverlap(context)
        }

    private val iconSize: Int
        get() {
            // For example, width 100 and overlap 4 give 96; a view narrower than the overlap still
            // gets 1.
            return (width - tileOverlap).coerceAtLeast(1)
        }

    private val iconBounds: Rect = Rect()
    private val maskPaint: Paint = Paint().apply {
        color = context.resolveColor(R.color.bomb_mask_color)
    }
    private val clipPaint: Paint = Paint().apply {
        // SRC_ATOP paints the mask only where tile pixels already exist, so the mask follows the
        // tile's shape.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

    var tileClickListener: (FieldPosition) -> Unit = {}

    init {
        // A hardware layer gives the view its own buffer, so SRC_ATOP composites against this
        // tile's pixels only.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)

        setOnClickListener(this::handleClick)

        // With no outline provider the view has no outline, so the system draws no outline shadow
        // for it.
        outlineProvider = null
    }

    private fun handleClick(v: View) {
        // Clicks on a disabled tile, or on one with no fieldPosition, are ignored.
        if (v.isEnabled) {
            fieldPosition?.let(tileClickListener)
        }
    }

    private fun updateProgress(valueAnimator: ValueAnimator) {
        applyProgress(valueAnimator.animatedValue as Float)
    }

    // Fades in the drawable of the state being transitioned to
    private fun applyProgress(progress: Float) {
        // Maps progress 0..1 to alpha 0..255; for example, 0.5 gives 127.
        nextDrawable?.alpha = (255 * progress).toInt()
        invalidate()
    }

    fun changeType(type: TileState, animate: Boolean) {
        // end() jumps to the final value and fires onAnimationEnd, so an earlier transition is
        // committed before the type comparison.
        animator?.end()
        animator = null

        if (currentType === type) {
            return
        }

        if (!animate) {
            // currentDrawable is cleared so that drawTile recreates it for the new state.
            currentType = type
            currentDrawable = null
            invalidate()
            return
        }

        startTransition(type)

        // Fades the new drawable in over the current one for 200 ms.
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
            addUpdateListener {
                updateProgress(it)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    // do nothing
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Commits the faded-in drawable as current.
                    finishTransition(true)
                    this@TileView.animator = null
                }

                override fun onAnimationCancel(animation: Animator) {
                    // do nothing
                }

                override fun onAnimationStart(animation: Animator) {
                    // do nothing
                }
            })
        }
        animator.start()

        this.animator = animator
    }

    private fun startTransition(nextType: TileState) {
        nextDrawable = createDrawable(nextType)
        pendingType = nextType

        animator?.cancelAnimator()
        animator = null
    }

    private fun finishTransition(success: Boolean) {
        // With false, the pending state is discarded and the current state stays.
        if (success) {
            currentDrawable = nextDrawable
            pendingType?.let {
                currentType = it
            }
        }
        nextDrawable = null
        pendingType = null
        invalidate()
    }

    private fun createDrawable(type: TileState): Drawable? {
        return ResourcesCompat.getDrawable(resources, type.resId, null)?.apply {
            // Bounds use the current size; a drawable made at size zero is given new bounds in
            // onSizeChanged.
            bounds = Rect(0, 0, width, height)
        }
    }

    private fun createIconBitmap(): Bitmap? {
        val tile = tile ?: return null

        val iconName = tile.skin().imageName(tile.variant())

        // Returns null until bind has supplied a factory.
        return tileIconFactory?.createBitmap(iconName, iconSize)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancelAnimator()
    }

    fun setIconResizeAllowed(allowed: Boolean) {
        iconResizeAllowed = allowed
    }
    /**
     * When false, resizes keep the old bitmap, which is scaled into iconBounds.
     */
    private var iconResizeAllowed = true

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (tile == null) {
            return
        }

        drawTile(canvas)
        // The mask goes to the offscreen maskCanvas, not the view canvas.
        drawMask(maskCanvas)

        // The icon is rebuilt after bind drops it, or after a resize while resizing is allowed.
        if (iconBitmap == null || (iconDirty && iconResizeAllowed)) {
            iconBitmap = createIconBitmap()
            iconDirty = false
        }

        with(iconBounds) {
            // The icon fills the top-left area and leaves the overlap free; for example, a 100×100
            // tile with overlap 4 gives the rectangle 0,0–96,96.
            left = 0
            right = width - tileOverlap
            top = 0
            bottom = height - tileOverlap
        }

        iconBitmap?.let {
            canvas.drawBitmap(it, null, iconBounds, null)
        }

        canvas.drawBitmap(maskBitmap!!, 0f, 0f, clipPaint)
    }

    private fun drawTile(canvas: Canvas?) {
        if (canvas == null) {
            return
        }

        if (currentDrawable == null) {
            // Lazily recreated on the first draw and after a change without animation.
            currentDrawable = createDrawable(currentType)
        }

        currentDrawable?.draw(canvas)
        // Drawn on top with its faded alpha during a transition.
        nextDrawable?.draw(canvas)
    }

    private fun drawMask(canvas: Canvas?) {
        if (canvas == null) {
            return
        }

        // Cleared each frame so that a smaller angle leaves no old arc behind.
        maskBitmap?.eraseColor(Color.TRANSPARENT)
        val maskOverlap = 50
        // The oval reaches 50 px past each side, so the arc edge lies outside the tile and the
        // wedge covers the corners fully.
        canvas.drawArc(-tileOverlap.toFloat() - maskOverlap, -tileOverlap.toFloat() - maskOverlap, width.toFloat() + maskOverlap, height.toFloat() + maskOverlap, -90f, -maskAngle, true, maskPaint)
    }

    fun bind(tile: Tile, tileIconFactory: TileIconFactory) {
        this.tile = tile
        this.tileIconFactory = tileIconFactory
        // Dropping the bitmap makes the next draw build the icon for the new tile.
        iconBitmap = null
        invalidate()
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        iconDirty = true
        currentDrawable?.setBounds(0, 0, w, h)
        nextDrawable?.setBounds(0, 0, w, h)

        // The mask bitmap matches the view size and is replaced on every resize.
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        maskCanvas = Canvas(bitmap)
        maskBitmap = bitmap
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled tile is fully masked; enabling it clears the mask.
        maskAngle = if (enabled) 0f else 360f
    }

    companion object {
        fun getDimensionOverlap(context: Context): Int =
            ceil(context.resources.getDimension(R.dimen.game_tile_overlap)).toInt()
    }
}

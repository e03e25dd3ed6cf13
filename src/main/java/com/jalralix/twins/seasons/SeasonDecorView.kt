/*
 * Shows seasonal decoration in three children: left and right corner images and a bottom strip.
 * Their drawables are picked by the season and their translations by progress and the top system
 * inset. animateSeason drives progress from 0 to 1 and back to 0, swapping the season at the peak,
 * so the old images slide out and the new ones slide back in. The children are added in
 * onFinishInflate, and the XML attribute read in init decides whether the bottom strip is shown at
 * all.
 */
package com.jalralix.twins.seasons

import android.content.Context
import android.util.AttributeSet
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.Px
import com.jalralix.twins.views.TopCropImageView
import tile.connect.matching.game.R

class SeasonDecorView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    companion object {
        /**
         * Resource id passed to every image when the season is null.
         */
        private const val NO_VALUE = 0
    }

    protected val leftImage: ImageView = ImageView(context)
    protected val rightImage: ImageView = ImageView(context)
    protected val topImage = TopCropImageView(context)

    @get:Px
    protected val topImageWidth: Int = context.resources.getDimensionPixelSize(R.dimen.top_decor_view_image_width)

    @get:Px
    protected val topImageHeight: Int = context.resources.getDimensionPixelSize(R.dimen.top_decor_view_image_height)

    @get:Px
    protected val bottomImageHeight: Int = context.resources.getDimensionPixelSize(R.dimen.bottom_decor_view_image_height)

    /**
     * Setting the same season returns at once, so repeated animation frames past the peak don't
     * reload drawables. The bottom strip is only updated while visible, so a hidden strip keeps
     * whatever drawable it had.
     */
    var season: Season? = null
        set(value) {
            if (field == value) {
                return
            }
            field = value
            leftImage.setImageResource(when (value) {
                Season.Summertime -> R.drawable.summer_up_left
                Season.Adventure -> R.drawable.adventure_up_left
                Season.Yummy -> R.drawable.fruits_up_left
                Season.Nature -> R.drawable.flowers_up_left
                Season.Beauty -> R.drawable.beauty_left
                null -> NO_VALUE
            })
            rightImage.setImageResource(when (value) {
                Season.Summertime -> R.drawable.summer_up_right
                Season.Adventure -> R.drawable.adventure_up_right
                Season.Yummy -> R.drawable.fruits_up_right
                Season.Nature -> R.drawable.flowers_up_right
                Season.Beauty -> R.drawable.beauty_right
                null -> NO_VALUE
            })
            if (topImage.visibility == VISIBLE) {
                topImage.setImageResource(when (value) {
                    Season.Summertime -> R.drawable.summer_down
                    Season.Adventure -> R.drawable.adventure_down
                    Season.Yummy -> R.drawable.fruits_down
                    Season.Nature -> R.drawable.flowers_down
                    Season.Beauty -> R.drawable.beauty_down
                    null -> NO_VALUE
                })
            }
        }

    /**
     * Both this setter and the progress setter recompute every child's translation at once.
     */
    var systemWindowInsetTop = 0
        set(value) {
            field = value
            updateTranslations()
        }

    var progress = 0f
        set(value) {
            field = value
            updateTranslations()
        }

    private var animator: ValueAnimator? = null

    /**
     * Does nothing if the target is already the current season. Otherwise it cancels any running
     * animation and starts a one-second animation that runs progress from 0 to 1 and back to 0.
     */
    fun animateSeason(season: Season) {
        if (this.season != season) {
            animator?.cancel()
            animator = ValueAnimator.ofFloat(0f, 1f, 0f).apply {
                duration = 1000L
                interpolator = AccelerateDecelerateInterpolator()

                addUpdateListener {
                    val value = it.animatedValue as Float
                    // The season changes on the first frame at or past the peak, where the images are hidden.
                    if (it.animatedFraction >= 0.5f) {
                        this@SeasonDecorView.season = season
                    }

                    this@SeasonDecorView.progress = value
                }
            }.also { it.start() }
        }
    }

    /**
     * Runs after the property initializers above, so topImage already exists. The first styleable
     * attribute, defaulting to true, fixes the strip's visibility; without attrs the strip stays
     * in its default visibility.
     */
    init {
        attrs?.let {
            with (context.obtainStyledAttributes(it, R.styleable.SeasonDecorView, 0, 0)) {
                topImage.visibility = if (getBoolean(0, true)) {
                    VISIBLE
                } else {
                    GONE
                }
                recycle()
            }
        }
    }

    /**
     * Progress 0 places the corner images at the header offset minus the inset, and progress 1
     * moves them up by their full height and outward by their width. For example, an offset of
     * 100, an inset of 40 and a height of 300 give topPartHeight 60 and dy 240, so progress 0.5
     * puts them at -180.
     */
    private fun updateTranslations() {
        val topPartHeight = Math.max(
                0,
                context.resources.getDimensionPixelSize(R.dimen.header_decor_view_max_initial_offset)
                        - systemWindowInsetTop)
        val dy = topImageHeight - topPartHeight
        val progressY = -topPartHeight - dy * progress
        val progressX = topImageWidth * progress
        leftImage.translationY = progressY
        leftImage.translationX = -progressX
        rightImage.translationY = progressY
        rightImage.translationX = progressX

        if (topImage.visibility == View.VISIBLE) {
            topImage.translationY = bottomImageHeight * progress
        }
    }

    override fun onDetachedFromWindow() {
        // Stops further progress updates once the view leaves the window.
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * The bottom strip is added last, so it draws above the corner images.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(leftImage,
            LayoutParams(
                topImageWidth,
                topImageHeight,
                Gravity.START or Gravity.TOP
            )
        )
        addView(rightImage,
            LayoutParams(
                topImageWidth,
                topImageHeight,
                Gravity.END or Gravity.TOP
            )
        )
        addView(topImage,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                bottomImageHeight,
                Gravity.BOTTOM
            )
        )
    }
}

/*
 * Animates a frame of eight corner image views that slide toward or away from the edges while the
 * whole view fades in or out. The corners form two groups of four, and applyTranslation moves one
 * group at a time. It maps an animation fraction to per-corner offsets for a slide phase and, when
 * showing, a follow-up outward phase. animateVisibility cancels any running animation, places both
 * groups at their start offsets, then starts the fade and one animator per group (built by
 * createAnimator) together as one AnimatorSet kept in currentAnimator. The view is also a
 * coroutine scope on the main dispatcher; its job is replaced on attach and cancelled on detach,
 * along with any running animation.
 */
package com.jalralix.twins.dialogs

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import animation.cancelAndClear
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import tile.connect.matching.game.R

class DialogDecorView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0),
    CoroutineScope {

    /**
     * Eight corner views built in init; applyTranslation moves the ...Under ones when center is
     * true and the ...Above ones when it is false.
     */
    private val imageViews: DialogPack<ImageView>

    /**
     * The AnimatorSet from the latest animateVisibility call; null before the first call and after
     * cancelAnimation.
     */
    private var currentAnimator: AnimatorSet? = null

    /**
     * Resolved from resources on first use and cached, since applyTranslation reads it for several
     * views on every animation frame.
     */
    private val offscreenOffsetLazy = lazy {
        resources.getDimensionPixelSize(R.dimen.value_dialog_offscreen_dialog_padding)
    }

    private val offscreenOffset: Int get() = offscreenOffsetLazy.value

    /**
     * Parent of coroutines launched through this scope; the private setter leaves only this class
     * able to replace it, which it does on each attach.
     */
    var job: Job = SupervisorJob()
        private set

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    var visible = false

    init {
        // Starts hidden; only animateVisibility(true) sets it visible.
        this.setVisibility(INVISIBLE)

        // Views created first are added first and end up behind the later ones
        imageViews = DialogPack(
            leftTopUnder = createCornerView(left = true, top = true),
            rightTopUnder = createCornerView(left = false, top = true),
            leftBottomUnder = createCornerView(left = true, top = false),
            rightBottomUnder = createCornerView(left = false, top = false),
            leftTopAbove = createCornerView(left = true, top = true),
            rightTopAbove = createCornerView(left = false, top = true),
            leftBottomAbove = createCornerView(left = true, top = false),
            rightBottomAbove = createCornerView(left = false, top = false),
        )
    }

    @SuppressLint("RtlHardcoded")
    fun createCornerView(left: Boolean, top: Boolean): ImageView {
        return ImageView(context).also { view ->
            val hottie = if (left) {
                Gravity.LEFT
            } else {
                Gravity.RIGHT
            }

            val index = when (top) {
                true -> {
                    Gravity.TOP
                }
                else -> {
                    Gravity.BOTTOM
                }
            }

            val params = FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                hottie or index
            )
            view.layoutParams = params
            addView(view)
        }
    }


    /**
     * Sets the translation of one corner group for a given fraction in 0..1; center true selects
     * the ...Under views and center false the ...Above views. Each view moves linearly from a
     * start offset to an end offset, with X negative for left corners and Y negative for top
     * corners. With under true it moves from rest out by offscreenOffset. Otherwise, when showing,
     * it moves from one own size away to rest. When hiding, it moves from offscreenOffset to one
     * own size away. Example: a left-top view 120 by 80 px, showing at progress 0.5, gets
     * translation (-60, -40).
     */
    fun applyTranslation(progress: Float, show: Boolean, under: Boolean, center: Boolean) {
        if (!center) {
            imageViews.leftTopAbove.apply {
                // under is tested before show, so under true selects the outward phase whatever
                // show is.
                val (fromX, fromY, toX, toY) = when {
                    under -> {
                        arrayOf(
                            0,
                            0,
                            -offscreenOffset,
                            -offscreenOffset
                        )
                    }
                    show -> {
                        arrayOf(
                            -this.width,
                            -this.height,
                            0,
                            0
                        )

                    }
                    else -> {
                        arrayOf(
                            -offscreenOffset,
                            -offscreenOffset,
                            -this.width,
                            -this.height
                        )
                    }
                }
                // (toX - fromX) * progress is already a Float, so the offset is not rounded to
                // whole pixels before toFloat.
                translationX = (fromX + (toX - fromX) * progress).toFloat()
                translationY = (fromY + (toY - fromY) * progress).toFloat()
            }
        }
        if (center) {
            imageViews.leftTopUnder.apply {
                val (fromX, fromY, toX, toY) = when {
                    under -> {
                        arrayOf(
                            0,
                            0,
                            -offscreenOffset,
                            -offscreenOffset
                        )
                    }
                    show -> {
                        arrayOf(
                            -this.width,
                            -this.height,
                            0,
                            0
                        )

                    }
                    else -> {
                        arrayOf(
                            -offscreenOffset,
                            -offscreenOffset,
                            -this.width,
                            -this.height
                        )
                    }
                }
                translationX = (fromX + (toX - fromX) * progress).toFloat()
                translationY = (fromY + (toY - fromY) * progress).toFloat()
            }
        }
        if (!center) {
            imageViews.rightTopAbove.apply {
                val (fromX, fromY, toX, toY) = when {
                    under -> {
                        arrayOf(
                            0,
                            0,
                            offscreenOffset,
                            -offscreenOffset
                        )
                    }
                    show -> {
                        arrayOf(
                            this.width,
                            -this.height,
                            0,
                            0
                        )
                    }
                    else -> {
                        arrayOf(
                            offscreenOffset,
                            -offscreenOffset,
                            this.width,
                            -this.height
                        )
                    }
                }
                translationX = (fromX + (toX - fromX) * progress).toFloat()
                translationY = (fromY + (toY - fromY) * progress).toFloat()
            }
        }
        if (center) {
            imageViews.rightTopUnder.apply {
                val (fromX, fromY, toX, toY) = when {
                    under -> {
                        arrayOf(
                            0,
                            0,
                            offscreenOffset,
                            -offscreenOffset
                        )
                    }
                    show -> {
                        arrayOf(
                            this.width,
                            -this.height,
                            0,
                            0
                        )
                    }
                    else -> {
                        arrayOf(
                            offscreenOffset,
                            -offscreenOffset,
                            this.width,
                            -this.height
                        )
                    }
                }
                translationX = (fromX + (toX - fromX) * progress).toFloat()
                translationY = (fromY + (toY - fromY) * progress).toFloat()
            }
        }
        if (!center) {
            imageViews.leftBottomAbove.apply {
                val (fromX, fromY, toX, toY) = when {
                    under -> {
                        arrayOf(
                            0,
                            0,
                            -offscreenOffset,
                            offscreenOffset
                        )
                    }
                    show -> {
                        arrayOf(
                            -this.width,
                            this.height,
                            0,
                            0
                        )
                    }
                    else -> {
                        arrayOf(
                            -offscreenOffset,
                            offscreenOffset,
                            -this.width,
                            this.height
                        )
                    }
                }
                translationX = (fromX + (toX - fromX) * progress).toFloat()
                translationY = (fromY + (toY - fromY) * progress).toFloat()
            }
        }
        if (center) {
            imageViews.leftBottomUnder.apply {
                val (fromX, fromY, toX, toY) = when {
                    under -> {
                        arrayOf(
                            0,
                            0,
                            -offscreenOffset,
                            offscreenOffset
                        )
                    }
                    show -> {
                        arrayOf(
                            -this.width,
                            this.height,
                            0,
                            0
                        )
                    }
                    else -> {
                        arrayOf(
                            -offscreenOffset,
                            offscreenOffset,
                            -this.width,
                            this.height
                        )
                    }
                }
                translationX = (fromX + (toX - fromX) * progress).toFloat()
                translationY = (fromY + (toY - fromY) * progress).toFloat()
            }
        }
        if (!center) {
            imageViews.rightBottomAbove.apply {
                val (fromX, fromY, toX, toY) = when {
                    under -> {
                        arrayOf(
                            0,
                            0,
                            offscreenOffset,
                            offscreenOffset
                        )
                    }
                    show -> {
                        arrayOf(
                            this.width,
                            this.height,
                            0,
                            0
                        )
                    }
                    else -> {
                        arrayOf(
                            offscreenOffset,
                            offscreenOffset,
                            this.width,
                            this.height
                        )
                    }
                }
                translationX = (fromX + (toX - fromX) * progress).toFloat()
                translationY = (fromY + (toY - fromY) * progress).toFloat()
            }
        }
        if (center) {
            // Written with let and separate assignments, but gives the same offsets as the other
            // corners, all positive because this corner is right and bottom.
            imageViews.rightBottomUnder.let {
                val fromX: Int
                val fromY: Int
                val toX: Int
                val toY: Int
                when {
                    !under -> {
                        when {
                            !show -> {
                                fromX = offscreenOffset
                                fromY = offscreenOffset
                                toX = it.width
                                toY = it.height
                            }
                            else -> {
                                toY = 0
                                toX = 0
                                fromX = it.width
                                fromY = it.height
                            }
                        }
                    }
                    else -> {
                        toX = offscreenOffset
                        toY = offscreenOffset
                        fromY = 0
                        fromX = 0
                    }
                }
                it.translationX = (fromX + (toX - fromX) * progress).toFloat()
                it.translationY = (fromY + (toY - fromY) * progress).toFloat()
            }
        }
    }

    /**
     * The show coroutine last launched in this view's scope; null until the decor is first shown.
     */
    var overlayHandle: Job? = null

    /**
     * Only an animator that has started is cancelled; the reference is cleared either way.
     */
    fun cancelAnimation() {
        if (currentAnimator?.isStarted == true) {
            currentAnimator?.cancelAndClear()
        }

        currentAnimator = null
    }

    /**
     * Starts a show or hide of the whole decor, replacing any animation still running.
     */
    fun animateVisibility(show: Boolean) {
        cancelAnimation()
        // Showing always starts transparent; hiding starts opaque unless leftTopAbove has zero
        // width, in which case it also starts at 0.
        alpha = if (imageViews.leftTopAbove.width == 0 || show) {
            0f
        } else {
            1f
        }

        // Both groups are placed at their progress-0 offsets before the view turns visible, so the
        // first drawn frame does not show corners at translations left over from an earlier run.
        applyTranslation(0f, show, false, true)
        applyTranslation(0f, show, false, false)

        // Only a show changes visibility here; a hide keeps the view visible until the set ends.
        if (show) {
            visibility = VISIBLE
        }

        val fadeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 400
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val progress = animation.animatedFraction
                alpha = if (show) progress else 1f - progress
            }
        }
        val imageAnimByUnder = createAnimator(show, this, true)
        val imageAnimByAbove = createAnimator(show, this, false)

        // On show, the ...Under group runs its 400 ms slide and then its 200 ms outward phase,
        // ending at 600 ms. The ...Above group starts 50 ms later and ends at 650 ms, and the fade
        // ends at 400 ms. On hide, all three last 400 ms.
        AnimatorSet().apply {
            playTogether(fadeAnimator, imageAnimByUnder, imageAnimByAbove)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) = Unit
                // Only a hide makes the view invisible at the end; a finished show leaves it
                // visible.
                override fun onAnimationEnd(animator: Animator) {
                    if (!show) {
                        visibility = INVISIBLE
                    }
                }

                override fun onAnimationCancel(animator: Animator) = Unit
                override fun onAnimationRepeat(animator: Animator) = Unit
            })
            start()
        }.also {
            // Stored after start() so the next animateVisibility call or a detach can stop it
            // through cancelAnimation.
            currentAnimator = it
        }
    }

    /**
     * A cancelled Job cannot be reused, so each attach gets a fresh SupervisorJob; a coroutine
     * launched between detach and reattach would be cancelled at once.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        job = SupervisorJob()
    }

    /**
     * Cancels every coroutine launched in this scope as a child of job, then stops the running
     * animation.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        job.cancel()
        cancelAnimation()
    }

    companion object {
        /**
         * Builds the animator for one corner group, passing under on to applyTranslation as its
         * group selector. On show the group slides in over 400 ms with a decelerating curve, then
         * moves outward by offscreenOffset over 200 ms; on hide only the 400 ms slide runs.
         */
        fun createAnimator(
            show: Boolean,
            view: DialogDecorView,
            under: Boolean
        ): Animator {
            val imageAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                // When showing, the ...Above group starts 50 ms after the ...Under group, so the
                // two arrive staggered.
                if (show && !under) {
                    startDelay = 50
                }
                duration = 400
                interpolator = DecelerateInterpolator()
                addUpdateListener { animation ->
                    val progress = animation.animatedFraction
                    // the last argument selects the corner group
                    view.applyTranslation(progress, show, false, under)
                }
            }

            val overlayAnimator = if (show) {
                ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 200
                    interpolator = LinearInterpolator()
                    addUpdateListener { animation ->
                        val progress = animation.animatedFraction
                        view.applyTranslation(progress, show, true, under)
                    }
                }
            } else {
                null
            }

            // Returns a sequential set when there is an outward phase, otherwise the slide
            // animator alone.
            return (overlayAnimator?.let {
                AnimatorSet().apply {
                    playSequentially(imageAnimator, overlayAnimator)
                }
            } ?: imageAnimator)
        }
    }
}

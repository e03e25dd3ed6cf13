/*
 * Lets images fall down the view at random columns and speeds while the bound lifecycle is started
 * and a season is set. updateSpawning posts spawnDrop on a private main-thread handler. Each
 * spawnDrop adds one view with its own animator and then calls updateSpawning again, giving a
 * chain of one drop per interval. Each drop's end listener removes its view and list entries.
 * Changing the season cancels all running animators and views before spawning resumes.
 */
package com.jalralix.twins.seasons

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.jalralix.twins.utils.doOnStart
import com.jalralix.twins.utils.doOnStop
import animation.cancelAndClear
import tile.connect.matching.game.R
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.random.Random

class SeasonRainView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    var season: Season? = null
        set(value) {
            field = value
            // Cancels every fall before removing views, so no animator keeps moving a detached
            // image.
            animators.forEach(Animator::cancelAndClear)
            animators.clear()
            removeAllViews()
            updateSpawning()
        }
        get() = field

    internal inner class RainDrop(
        val variant: Int,
        val spawnTime: Long,
        position: Int,
        val column: Int,
        val speed: Float,
        image: ImageView
    ) {
        val image: View = image
    }

    /**
     * started follows the lifecycle, and scheduled is true while a spawnDrop is posted, so at most
     * one is pending.
     */
    private var started = false
    private var scheduled = false

    private val random = Random
    private val handler = Handler(Looper.getMainLooper())

    private val dropIntervalMs = 7000L
    private val fallDurationMs = TimeUnit.SECONDS.toMillis(20L)
    internal val dropSpacing = 50f
    internal val maxXOffset = resources.getDimensionPixelSize(R.dimen.season_falling_item_max_x_offset).toFloat()
    internal val drops: ArrayList<RainDrop> = arrayListOf()
    private val bitmapCache: HashMap<Int, Bitmap> = HashMap()
    internal val animators: ArrayList<Animator> = arrayListOf()
    private val interpolator = LinearInterpolator()

    fun bindToLifecycle(lifecycle: Lifecycle) {
        lifecycle.doOnStart {
            started = true
            updateSpawning()
        }
        lifecycle.doOnStop {
            started = false
            updateSpawning()
        }
    }

    /**
     * Clears pending posts when stopped or seasonless. Otherwise it posts one if none is pending.
     * Removing all callbacks is limited to this view's own handler.
     */
    private fun updateSpawning() {
        if (!started || season == null) {
            if (scheduled) {
                scheduled = false
                handler.removeCallbacksAndMessages(null)
            }
        } else if (!scheduled) {
            scheduled = false
            handler.removeCallbacksAndMessages(null)
            if (season != null) {
                scheduled = true
                val lastDrop = drops.lastOrNull()

                val lastDropTime = if (lastDrop != null) {
                    lastDrop.spawnTime
                } else {
                    -1L
                }

                // Wait only for the rest of the interval since the last spawned drop
                val timeBeforeNextSpawn = if (lastDropTime == -1L) {
                    0L
                } else {
                    // For example, a last drop 3000 ms ago gives a delay of 4000. A drop 9000 ms
                    // ago is capped at 7000 and gives 0.
                    dropIntervalMs - min(System.currentTimeMillis() - lastDropTime, dropIntervalMs)
                }

                handler.postDelayed(this::spawnDrop, timeBeforeNextSpawn)
            }
        }
    }

    private fun spawnDrop() {
        scheduled = false
        val image = ImageView(context)
        // A width of 520 gives 10 columns of 50 px. A width of 0 still gives one column.
        val columns = maxOf(1, (width / dropSpacing).toInt())
        val column = random.nextInt(columns)
        val speed = 1f + random.nextFloat()
        val drop = RainDrop(drops.size, System.currentTimeMillis(), 0, column, speed, image)
        image.translationX = column * dropSpacing + random.nextFloat() * maxXOffset
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        drops.add(drop)
        val animator = ObjectAnimator.ofFloat(image, View.TRANSLATION_Y, -dropSpacing, height.toFloat())
        // speed lies in [1, 2), so a fall lasts between 10 and 20 seconds, from just above the top
        // to the bottom edge.
        animator.duration = (fallDurationMs / speed).toLong()
        animator.interpolator = interpolator
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animators.remove(animation)
                drops.remove(drop)
                removeView(image)
            }
        })
        animators.add(animator)
        animator.start()
        // The drop just added has the current time, so the next one is posted about a full
        // interval later.
        updateSpawning()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners are removed before cancelling, because cancel ends the animation, and the end
        // listener would otherwise modify animators while this loop iterates over it.
        animators.forEach {
            it.removeAllListeners()
            it.cancel()
        }
        animators.clear()
        drops.clear()
        removeAllViews()
    }
}

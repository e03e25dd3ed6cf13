/*
 * Provides a spin button that exposes only a frame and a counter badge to the base class and
 * returns null for the ad badge, refill badge and animation view. While attached to a window, it
 * replays the pin and wheel animations in a loop on a main-thread handler, one pass every ten
 * seconds. Detaching clears every pending post, which ends the loop.
 */
package com.jalralix.twins.tools

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.jalralix.twins.databinding.ViewGameBottomSpinButtonBinding

class SpinButtonView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseToolButtonView(context, attributeSet, defStyleAttr) {

    private lateinit var binding: ViewGameBottomSpinButtonBinding
    /**
     * Tied to the main looper so the posted animation calls run on the UI thread.
     */
    private val spinHandler = Handler(Looper.getMainLooper())

    override val adBadge: TextView?
        get() = null

    override val badgeCounter: TextView
        get() = binding.badgeCounter

    override val badgeRefill: TextView?
        get() = null

    override val btnFrame: View
        get() = binding.btnFrame

    override val imgAnimation: LottieAnimationView?
        get() = null

    override fun initBinding() {
        binding = ViewGameBottomSpinButtonBinding.inflate(inflater, this)
    }

    // Plays the spin animation every 10 seconds, rescheduling itself each time.
    private fun animateSpinRotation() {
        spinHandler.postDelayed({
            binding.pinView.playAnimation()
            binding.wheelView.playAnimation()
            // Reposting from inside the runnable keeps one post pending at a time, and the first
            // play comes 10 seconds after attach rather than at once.
            animateSpinRotation()
        }, 10000L)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach starts a fresh chain, and detach empties the handler first, so reattaching
        // does not stack two loops.
        animateSpinRotation()
    }

    override fun onDetachedFromWindow() {
        // Passing null removes all callbacks and messages on this handler, so no queued runnable
        // touches the binding after the view has left the window.
        spinHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }
}

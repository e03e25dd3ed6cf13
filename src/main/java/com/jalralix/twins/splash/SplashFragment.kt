/*
 * Runs a splash screen with three parts: a progress bar, a snail image that slides along the bar
 * as progress rises, and a hint line that fades out, takes new text, color and icon, then fades
 * back in. The view model sends hint, progress and finish events through LiveData, and the
 * fragment animates each one. When the final fill animation ends, it calls back with
 * onProgressAnimationCompleted. The snail's travel distance is measured once, after the bar's
 * first layout, and the progress handler reads it from a shared field. Each animator is kept in a
 * field so the next event can cancel it before starting a new one.
 */
package com.jalralix.twins.splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import animation.cancelAndClear
import com.jalralix.twins.databinding.FragmentSplashBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import tile.connect.matching.game.R

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment<SplashViewModel>(
    R.layout.fragment_splash,
    SplashViewModel::class
) {

    private val binding by viewBinding(FragmentSplashBinding::bind)

    /**
     * Border width in pixels, read in onCreate and added to the snail's travel distance.
     */
    private var progressBorderWidth = 0

    /**
     * Snail translationX in pixels at 100 percent. It stays 0 until the bar is first laid out, so
     * progress that arrives earlier leaves the snail where it is.
     */
    private var snailTranslation = 0

    private var progressAnimator: Animator? = null

    private var snailAnimator: Animator? = null

    private var hintChangeAnimator: Animator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressBorderWidth = requireContext()
            .resources
            .getDimensionPixelSize(R.dimen.splash_border_width)
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onStop() {
        super.onStop()
        // Any of these may still be null if its event never arrived.
        progressAnimator?.cancelAndClear()
        snailAnimator?.cancelAndClear()
        hintChangeAnimator?.cancelAndClear()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.progress.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                l: Int,
                t: Int,
                r: Int,
                b: Int,
                ol: Int,
                ot: Int,
                or: Int,
                ob: Int
            ) {
                // The listener removes itself, so only the first layout counts and later size
                // changes are ignored. For example, a bar 600 px wide, a snail 40 px wide and a 4
                // px border give 600 - 40 + 4 = 564.
                view.removeOnLayoutChangeListener(this)
                snailTranslation = (view.right - view.left - binding.imvSnail.measuredWidth) +
                    progressBorderWidth
            }
        })

        viewModel.hintKeyData.observe(viewLifecycleOwner, {
            // A cancelled fade-out still calls its end listener, so the older hint's content is
            // applied before this sequence begins.
            hintChangeAnimator?.cancel()
            hintChangeAnimator = AnimatorSet().apply {
                playSequentially(
                    buildFadeOutAnimator(it),
                    buildFadeInAnimator()
                )
            }.also { it.start() }
        })

        viewModel.progressData.observe(viewLifecycleOwner, {
            onProgressChanged(it.toInt())
        })

        viewModel.finishProgressAnimation.observe(viewLifecycleOwner, {
            progressAnimator?.cancel()
            // Animates from the bar's current value up to its max over one second, so the bar
            // always fills smoothly from wherever it stopped.
            progressAnimator = ValueAnimator
                .ofInt(binding.progress.progress, binding.progress.max)
                .apply {
                    duration = 1000
                    addUpdateListener {
                        binding.progress.progress = it.animatedValue as Int
                    }

                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // This also runs if the animator is cancelled, for example by onStop
                            // or by a repeated finish event.
                            viewModel.onProgressAnimationCompleted()
                        }
                    })
                }.also {
                    it.start()
                }
        })
    }

    private fun buildFadeInAnimator(): Animator {
        return ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = 150
            addUpdateListener {
                val alpha = it.animatedValue as Float
                binding.tvSplashHint.alpha = alpha
                binding.imvHintIcon.alpha = alpha
            }
        }
    }

    private fun buildFadeOutAnimator(hintInfo: SplashHintInfo): Animator {
        return ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            duration = 150
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.tvSplashHint.text = getString(hintInfo.hintResId)
                    binding.tvSplashHint.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            hintInfo.hintColorResId
                        )
                    )

                    // Resource 0 clears the image when the hint has no icon.
                    binding.imvHintIcon.setImageResource(hintInfo.iconResId ?: 0)
                    binding.imvHintIcon.visibility =
                        if (hintInfo.iconResId != null) View.VISIBLE else View.GONE

                    // With an icon, the text lines up at the start beside it; without one, the
                    // text is centered.
                    binding.tvSplashHint.gravity =
                        if (hintInfo.iconResId != null) Gravity.CENTER_VERTICAL or Gravity.START
                        else Gravity.CENTER
                }
            })
            addUpdateListener {
                val alpha = it.animatedValue as Float
                binding.tvSplashHint.alpha = alpha
                binding.imvHintIcon.alpha = alpha
            }
        }
    }

    private fun onProgressChanged(progress: Int) {
        // For example, with a travel distance of 564 and progress 50: 564 * 50 / 100.0f = 282.0f.
        val dt = snailTranslation * progress / 100.0f
        snailAnimator?.cancel()
        snailAnimator = ValueAnimator.ofFloat(binding.imvSnail.translationX, dt)
            .apply {
                duration = 30
                addUpdateListener {
                    binding.imvSnail.translationX = it.animatedValue as Float
                }
                addListener(object : AnimatorListenerAdapter() {
                    // If newer progress cuts this slide short, the snail snaps to this step's
                    // target. The cancel runs before the next animator reads translationX, so that
                    // animator starts from a settled position.
                    override fun onAnimationCancel(animation: Animator) {
                        binding.imvSnail.translationX = dt
                    }
                })
            }.also { it.start() }

        // The bar jumps straight to the new value; only the snail is animated.
        binding.progress.progress = progress
    }
}

/*
 * Shows a full-screen bonus dialog with up to three booster reward slots, filled from the view
 * model's bonus, and animates them. onViewCreated registers a pulsing target, fills the slots
 * through setupBoosters and wires the collect and double buttons to the view model. setupBoosters
 * records which booster type sits in each slot in boosterTypeByIndex, and the enter animation uses
 * that map's size to decide how many slot views to animate. When the enter animation ends it
 * builds a looping idle animation kept in boostersIdleAnimator, which onStop pauses, onStart
 * resumes and the exit animation pauses before fading the views out.
 */
package com.jalralix.twins.fullscreen_bonus.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import animation.durationAnimator
import animation.keyframeAnimator
import animation.listAlphaAnimator
import animation.toKeyframes
import app.booster.animation2.AnimatorEndStarter
import app.booster2.BoosterType
import app.booster2.BoosterType.FREEZE
import app.booster2.BoosterType.HINT
import app.booster2.BoosterType.REVIVE
import app.booster2.BoosterType.SHUFFLE
import app.booster2.BoosterType.SPIN
import app.booster2.BoosterType.THEME
import app.booster2.BoosterType.WAND
import com.jalralix.twins.databinding.DialogFullscreenBonusBinding
import com.jalralix.twins.fullscreen_bonus.vm.FullscreenBonusViewModel
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.animation.PulsingImageTarget
import tile.connect.matching.game.R
import java.util.LinkedList

@AndroidEntryPoint
class FullscreenBonusDialog() :
    Hilt_FullscreenBonusDialog<FullscreenBonusViewModel>(FullscreenBonusViewModel::class) {

    companion object {
        const val TAG = "FullscreenBonusDialog"
        const val ARG_BONUS = "ARG_BONUS"
    }

    override val layoutId: Int = R.layout.dialog_fullscreen_bonus
    private val binding: DialogFullscreenBonusBinding by viewBinding(
        DialogFullscreenBonusBinding::bind
    )

    /**
     * Overridden with an empty list, so this dialog hands the base class no views for its
     * transition and animates its own views in the two build methods.
     */
    override val transitionAnimateViews: List<View> by lazy { mutableListOf() }

    /**
     * Base angle that every rotation keyframe is offset from; the enter and idle wobbles swing
     * around it and settle back on it.
     */
    private var boosterRotation = 0f
    private var boostersIdleAnimator: Animator? = null
    /**
     * Zero-based slot index to the booster type shown there; its size (0 to 3) sets how many slot
     * views the animations touch, so it must be filled by setupBoosters before buildEnterAnimation
     * runs.
     */
    private val boosterTypeByIndex = HashMap<Int, BoosterType>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The zippers view is registered in the plugins map under its class key, so whatever reads
        // that map can look this target up by type.
        val pulsingTarget = PulsingImageTarget(binding.zippers)
        plugins[PulsingImageTarget::class] = pulsingTarget

        // Fills boosterTypeByIndex and shows the slot views, which the enter animation later
        // depends on.
        setupBoosters()

        binding.collectBtn.setOnClickListener {
            viewModel.onCollectClicked()
        }

        binding.doubleBtn.setOnClickListener {
            viewModel.onDoubleBonusClicked()
        }
    }

    override fun onStart() {
        super.onStart()
        // Continues the idle loop paused in onStop.
        boostersIdleAnimator?.resume()
    }

    override fun onStop() {
        super.onStop()
        boostersIdleAnimator?.pause()
    }

    override fun buildEnterAnimation(): Animator {
        // Fields are copied into locals here, and read again inside doOnEnd when the set ends.
        val binding = binding
        val activeBoosters = boosterTypeByIndex
        val boosterRotation = boosterRotation

        val backgroundAnimator = ObjectAnimator
            .ofFloat(binding.root, View.ALPHA, 0f, 1f)
            .apply {
                duration = 200
                interpolator = LinearInterpolator()
            }

        // Only the first N slot views are animated, where N is the number of filled slots; with no
        // filled slots the list is empty and the inner set plays nothing after the background
        // fade.
        val boosters = listOf(
            binding.booster1,
            binding.booster2,
            binding.booster3
        ).subList(0, activeBoosters.size)

        val animators: MutableList<Animator> = LinkedList()

        boosters.forEachIndexed { index, view: FrameLayout ->
            // Each booster starts 5 frames (33 ms each) after the previous one
            val delay = index * 5 * 33L

            // Scale is zeroed now so delayed slots stay invisible until their own animator starts.
            view.scaleX = 0f
            view.scaleY = 0f

            animators += keyframeAnimator(
                "scale",
                0 to 0f,
                6 to 1.11f,
                11 to 1f
            ).apply {
                startDelay = delay
                // 363 ms is 11 × 33 ms, matching the last keyframe number 11, so the pairs read as
                // frame numbers at 33 ms a frame.
                duration = 363L
                interpolator = LinearInterpolator()
                addUpdateListener {
                    val scale = it.animatedValue as Float
                    view.scaleX = scale
                    view.scaleY = scale
                }
            }

            animators += keyframeAnimator(
                "rotation",
                0 to boosterRotation,
                5 to 26.7f + boosterRotation,
                9 to -5.2f + boosterRotation,
                14 to boosterRotation,
                17 to boosterRotation
            ).apply {
                startDelay = delay
                // 17 frames × 33 ms = 561 ms; the swing overshoots by +26.7 then -5.2 degrees and
                // holds the base angle from frame 14 to 17.
                duration = 561L
                interpolator = LinearInterpolator()
                addUpdateListener { view.rotation = it.animatedValue as Float }
            }
        }

        val innerAnimator = AnimatorSet().apply { playTogether(animators) }
        return AnimatorSet().apply {
            // The background fades in fully before any slot starts to pop in.
            playSequentially(backgroundAnimator, innerAnimator)
            doOnEnd {
                // The idle loop is built only once the entrance has finished, so its scale and
                // rotation start from the settled values 1 and the base angle.
                val binding = binding
                val activeBoosters = boosterTypeByIndex
                val boosterRotation = boosterRotation

                val boosters = listOf(
                    binding.booster1,
                    binding.booster2,
                    binding.booster3
                ).subList(0, activeBoosters.size)

                val animators: MutableList<Animator> = LinkedList()

                boosters.forEachIndexed { index, view: FrameLayout ->
                    val delay = index * 5 * 33L

                    // scaleX and scaleY use opposite keyframes, for example 1.1 against 0.94 at
                    // frame 5, giving a squash and stretch that returns to 1 at frame 21 (21 × 33
                    // = 693 ms).
                    animators += keyframeAnimator("scaleX", 0 to 1f, 5 to 1.1f, 10 to 0.949f, 15 to 1.101f, 21 to 1f)
                        .apply {
                            startDelay = delay
                            duration = 693L
                            interpolator = LinearInterpolator()
                            addUpdateListener { view.scaleX = it.animatedValue as Float }
                        }

                    animators += keyframeAnimator("scaleY", 0 to 1f, 5 to 0.940f, 10 to 1.066f, 15 to 0.911f, 21 to 1f)
                        .apply {
                            startDelay = delay
                            duration = 693L
                            interpolator = LinearInterpolator()
                            addUpdateListener { view.scaleY = it.animatedValue as Float }
                        }

                    animators += keyframeAnimator(
                        "rotation",
                        0 to boosterRotation,
                        7 to 5.4f + boosterRotation,
                        14 to -3.3f + boosterRotation,
                        22 to boosterRotation
                    ).apply {
                        startDelay = delay
                        duration = 726L
                        interpolator = LinearInterpolator()
                        addUpdateListener { view.rotation = it.animatedValue as Float }
                    }

                    // Offsets scale with the slot's height as it is when the enter animation ends;
                    // for a 200 px slot the bounce dips 30 px down and rises 40 px up.
                    val upOffset = -view.height * 0.2f
                    val downOffset = view.height * 0.15f
                    animators += ObjectAnimator.ofPropertyValuesHolder(
                        view,
                        PropertyValuesHolder.ofKeyframe(
                            View.TRANSLATION_Y,
                            *toKeyframes(
                                0 to 0f,
                                5 to downOffset,
                                11 to upOffset,
                                16 to downOffset,
                                22 to 0f
                            )
                        )
                    ).apply {
                        startDelay = delay
                        // 22 frames × 33 ms = 726 ms, the same length as the rotation, so bounce
                        // and wobble end together.
                        duration = 726L
                        interpolator = LinearInterpolator()
                    }
                }

                val innerAnimator = AnimatorSet().apply { playTogether(animators) }

                // One idle cycle is the staggered wobble followed by durationAnimator(1000L);
                // AnimatorEndStarter is given this same set as its argument.
                boostersIdleAnimator = AnimatorSet().apply {
                    playSequentially(innerAnimator, durationAnimator(1000L))
                    addListener(AnimatorEndStarter(this))
                }

                // The loop is started only while the fragment is resumed.
                if (isResumed) {
                    boostersIdleAnimator?.start()
                }
            }
        }
    }

    override fun buildExitAnimation(): Animator {
        // Stops the idle wobble so it does not keep changing scale and position while the views
        // fade.
        boostersIdleAnimator?.pause()

        val list: MutableList<Animator> = LinkedList()

        // All listed views fade from alpha 1 to 0 over 200 ms through a single animator, including
        // slot views that were never made visible.
        list += listOf<View>(
            binding.background,
            binding.title,
            binding.subtitle,
            binding.boosterTitle1,
            binding.boosterTitle2,
            binding.boosterTitle3,
            binding.boosterCounter1,
            binding.boosterCounter2,
            binding.boosterCounter3,
            binding.collectBtn,
            binding.booster1,
            binding.booster2,
            binding.booster3
        ).listAlphaAnimator(1f, 0f).apply {
            duration = 200
            interpolator = LinearInterpolator()
        }

        return AnimatorSet().apply { playTogether(list) }
    }

    /**
     * Walks BoosterType.values() in declaration order and fills slots 1 to 3 with the types whose
     * bonus amount is non-zero, setting each slot's icon, count, plural title and title color.
     */
    private fun setupBoosters() {
        val bonus = viewModel.bonus
        var index = 0

        BoosterType.values().forEach { type ->
            val amount = bonus.getAmount(type)
            // A zero amount skips the type without using a slot.
            if (amount == 0) {
                return@forEach
            }
            // This check runs only for non-zero amounts; a fourth non-zero type returns from the
            // whole method, so later types are never examined.
            if (index >= 3) {
                return
            }
            // index is now the 1-based slot number, which is why the map key below uses index - 1.
            index++

            boosterTypeByIndex[index - 1] = type

            val boosterIcon: ImageView
            val boosterCounter: TextView
            val boosterTitle: TextView

            // Slot 3 falls into else, since the guard above keeps index from passing 3.
            when (index) {
                1 -> {
                    binding.booster1.visibility = View.VISIBLE
                    boosterIcon = binding.boosterIcon1
                    boosterCounter = binding.boosterCounter1
                    boosterTitle = binding.boosterTitle1
                }

                2 -> {
                    binding.booster2.visibility = View.VISIBLE
                    boosterIcon = binding.boosterIcon2
                    boosterCounter = binding.boosterCounter2
                    boosterTitle = binding.boosterTitle2
                }

                else -> {
                    binding.booster3.visibility = View.VISIBLE
                    boosterIcon = binding.boosterIcon3
                    boosterCounter = binding.boosterCounter3
                    boosterTitle = binding.boosterTitle3
                }
            }

            // Each when lists all seven types with no else, so adding a BoosterType value requires
            // a branch in each of them.
            @DrawableRes val icon = when (type) {
                HINT -> R.drawable.hint_brick_60
                SHUFFLE -> R.drawable.shuffle_brick_60
                FREEZE -> R.drawable.freeze_brick_60
                WAND -> R.drawable.ticker_brick_60
                REVIVE -> R.drawable.revive_brick_40
                THEME -> R.drawable.theme_brick_60
                SPIN -> R.drawable.spin_brick_60
            }
            boosterIcon.setImageResource(icon)
            boosterCounter.text = amount.toString()

            @PluralsRes val namesPlural = when (type) {
                HINT -> R.plurals.booster_hint_twins_plurals
                SHUFFLE -> R.plurals.booster_shuffle_twins_plurals
                FREEZE -> R.plurals.booster_freeze_twins_plurals
                WAND -> R.plurals.booster_wand_twins_plurals
                THEME -> R.plurals.booster_theme_twins_plurals
                REVIVE -> R.plurals.booster_revive_twins_plurals
                SPIN -> R.plurals.booster_spin_twins_plurals
            }

            // The plural form is chosen by amount, so a count of 1 and a count of 5 can show
            // different wording.
            boosterTitle.text = resources.getQuantityText(namesPlural, amount)


            @ColorRes
            val dialogColor = when (type) {
                HINT -> R.color.hint_color
                SHUFFLE -> R.color.shuffle_color
                FREEZE -> R.color.freeze_color
                WAND -> R.color.wand_color
                THEME -> R.color.theme_color
                SPIN -> R.color.spin_color
                // REVIVE shares the hint color resource.
                REVIVE -> R.color.hint_color
            }

            boosterTitle.setTextColor(ContextCompat.getColor(requireContext(), dialogColor))

        }
    }
}

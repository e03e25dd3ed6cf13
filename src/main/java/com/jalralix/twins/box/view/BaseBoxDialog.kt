/*
 * Shows a reward box dialog that lists each rewarded booster type as an icon with its amount, then
 * animates the box opening and the boosters flying out. onViewCreated builds one booster view per
 * rewarded type and pins it to a layout anchor chosen from its position and the total count. The
 * enter animation (box fade and scale, a pause, then buttons and boosters) starts endless idle
 * animators that onStart and onStop resume and pause. The exit animation can first swap the
 * counters to multiplied amounts, then fades the dialog while sending boosters toward matching
 * buttons on the game screen.
 */
package com.jalralix.twins.box.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Path
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.jalralix.twins.box.vm.BaseBoxDialogViewModel
import com.jalralix.twins.databinding.DialogBoxBinding
import com.jalralix.twins.databinding.ViewBoxBoosterBinding
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.game.view.GameFragment
import com.jalralix.twins.utils.ViewLocationUtils
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import animation.alphaAnimator
import animation.listAlphaAnimator
import animation.durationAnimator
import animation.scaleAnimator
import animation.listTranslationAnimator
import animation.viewAnimator
import app.animation.PulsingImageTarget
import app.animation2.LottieViewsLock
import app.booster2.BoosterType
import app.sound.SoundEffect
import kotlinx.coroutines.launch
import tile.connect.matching.game.R
import java.util.EnumMap
import java.util.LinkedList
import kotlin.math.max
import kotlin.reflect.KClass

abstract class BaseBoxDialog<VM : BaseBoxDialogViewModel> : BaseDialogFragment<VM> {

    /**
     * Subclasses may override these asset paths; onViewCreated loads them into boxOpen and
     * boxCycle.
     */
    open val lottieBoxOpen: String = "lottie/ixrerio/daily_gift_open.json"
    open val lottieBoxCycle: String = "lottie/ixrerio/daily_gift_cycle.json"

    /**
     * Null leaves every layout color unchanged; each non-null field is a color resource id.
     */
    open val background: Background? = null

    override val layoutId: Int = R.layout.dialog_box

    override val transitionAnimateViews: List<View> by lazy {
        arrayListOf<View>()
    }

    val binding: DialogBoxBinding by viewBinding(DialogBoxBinding::bind)
    /**
     * Filled by addBoosterView and read by both animations; as an EnumMap it iterates in
     * BoosterType declaration order, whatever order entries were added.
     */
    private val boosterViews = EnumMap<BoosterType, ViewBoxBoosterBinding>(BoosterType::class.java)

    /**
     * Stays null until the booster fade-in set of the enter animation ends, so onStart and onStop
     * do nothing before then.
     */
    private var boosterIdleAnimators: List<Animator>? = null

    /**
     * Lazy because binding is only usable once the view exists; the lock is tied to the boxOpen
     * animation view.
     */
    override val enterAnimationLock: LottieViewsLock by lazy {
        LottieViewsLock(lifecycleScope, binding.boxOpen)
    }

    constructor(clazz: KClass<VM>) : super(clazz)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        plugins[PulsingImageTarget::class] = PulsingImageTarget(binding.zippers)

        setupBackground()
        setupBooster()

        binding.boxOpen.setAnimation(lottieBoxOpen)
        binding.boxCycle.setAnimation(lottieBoxCycle)

        // INVISIBLE rather than GONE keeps these views measured and laid out, which the enter
        // animation needs when it reads booster heights and view tops and bottoms.
        binding.background.visibility = View.INVISIBLE
        binding.boxOpen.visibility = View.INVISIBLE
        boosterViews.values.forEach {
            it.root.visibility = View.INVISIBLE
        }

        // GONE drops the unused button layout from the screen entirely; buildEnterAnimation picks
        // the same button set from isDoubleSupported, so the two branches must stay in step.
        if (viewModel.isDoubleSupported) {
            binding.doubleBtn.visibility = View.INVISIBLE
            binding.collectSmallBtn.visibility = View.INVISIBLE
            binding.collectFullBtn.visibility = View.GONE
        } else {
            binding.doubleBtn.visibility = View.GONE
            binding.collectSmallBtn.visibility = View.GONE
            binding.collectFullBtn.visibility = View.INVISIBLE
        }

        binding.collectSmallBtn.setSoundClickListener(SoundEffect.ChestCollect) {
            viewModel.onCollectClicked()
        }

        binding.collectFullBtn.setSoundClickListener(SoundEffect.ChestCollect) {
            viewModel.onCollectClicked()
        }

        // Unlike the collect buttons, this listener plays no click sound.
        binding.doubleBtn.setOnClickListener {
            viewModel.onDoubleBonusClicked()
        }
    }

    private fun setupBackground() {
        // Each color is applied only if set, so a Background with only rays tints only the rays.
        background?.let { resources ->
            resources.solid?.let {
                binding.backgroundColor.setBackgroundColor(ContextCompat.getColor(requireContext(), it))
            }
            resources.rays?.let {
                binding.rays.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), it))
            }
            resources.zippers?.let {
                binding.zippers.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), it))
            }
        }
    }

    private fun setupBooster() {
        fun Boolean.asInt(): Int = if (this) 1 else 0

        val originalBonus = viewModel.originalBonus
        // Counts how many of the seven booster kinds the bonus contains; this total picks the
        // anchor layout and rotation table in addBoosterView.
        val boostersAmount = originalBonus.hasHints().asInt() +
            originalBonus.hasShuffles().asInt() +
            originalBonus.hasThemes().asInt() +
            originalBonus.hasWands().asInt() +
            originalBonus.hasFreezes().asInt() +
            originalBonus.hasSpins().asInt() +
            originalBonus.hasRevives().asInt()

        val inflater = LayoutInflater.from(requireContext())
        // Numbers only the rewarded types, starting at 1, in BoosterType declaration order; with
        // two rewarded types, the one declared first gets num 1 and the second gets num 2.
        var boosterNumber = 1
        BoosterType.values().forEach {
            if (originalBonus.hasReward(it)) {
                addBoosterView(it, inflater, boosterNumber++, boostersAmount, originalBonus.getAmount(it))
            }
        }
    }

    private fun addBoosterView(boosterType: BoosterType, inflater: LayoutInflater, num: Int, count: Int, amount: Int) {
        // The booster view is attached directly to the dialog root, so the root must be a
        // ViewGroup. The layout params update below also requires it to be a ConstraintLayout.
        val binding = ViewBoxBoosterBinding.inflate(inflater, view as ViewGroup, true)
        boosterViews[boosterType] = binding

        binding.boosterCounter.text = amount.toString()

        // A when expression over the enum must be exhaustive, so adding a BoosterType will not
        // compile until it gets a drawable here.
        val drawableId = when (boosterType) {
            BoosterType.FREEZE -> R.drawable.freeze_brick_60
            BoosterType.HINT -> R.drawable.hint_brick_60
            BoosterType.REVIVE -> R.drawable.revive_brick_60
            BoosterType.SHUFFLE -> R.drawable.shuffle_brick_60
            BoosterType.THEME -> R.drawable.theme_brick_60
            BoosterType.SPIN -> R.drawable.spin_brick_60
            BoosterType.WAND -> R.drawable.ticker_brick_60
        }
        binding.booster.setImageResource(drawableId)

        // Anchor view in the layout for the num-th of count boosters
        val boosterId = when (count) {
            // With one booster, any num uses the single anchor; counts above four all fall into
            // the five-anchor layout, with num 5 and higher sharing booster5from5.
            1 -> when (num) {
                1 -> R.id.booster1from1
                else -> R.id.booster1from1
            }
            2 -> when (num) {
                1 -> R.id.booster1from2
                else -> R.id.booster2from2
            }
            3 -> when (num) {
                1 -> R.id.booster1from3
                2 -> R.id.booster2from3
                else -> R.id.booster3from3
            }
            4 -> when (num) {
                1 -> R.id.booster1from4
                2 -> R.id.booster2from4
                3 -> R.id.booster3from4
                else -> R.id.booster4from4
            }
            else -> when (num) {
                1 -> R.id.booster1from5
                2 -> R.id.booster2from5
                3 -> R.id.booster3from5
                4 -> R.id.booster4from5
                else -> R.id.booster5from5
            }
        }

        // Tilt in degrees for each slot, for example count 3 and num 2 gives 7f and count 4 and
        // num 4 gives -5f.
        binding.root.rotation = when (count) {
            1 -> 7
            2 -> when (num) {
                1 -> -9
                else -> 7
            }
            3 -> when (num) {
                1 -> -9
                2 -> 7
                else -> 5
            }
            4 -> when (num) {
                1 -> 7
                2 -> -9
                3 -> 7
                else -> -5
            }
            else -> when (num) {
                1 -> -8
                2 -> 7
                3 -> 4
                4 -> -9
                else -> 8
            }
        }.toFloat()

        // Tying all four edges to the same anchor centers the booster view on it.
        binding.root.updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomToBottom = boosterId
            topToTop = boosterId
            startToStart = boosterId
            endToEnd = boosterId
        }
    }

    override fun beforeAnimation(show: Boolean) {
        super.beforeAnimation(show)

        // The appear sound plays only when the dialog is showing, not when it is hiding.
        if (show) {
            soundEffectPlayer.play(SoundEffect.ChestAppear)
        }
    }

    override fun buildEnterAnimation(): Animator {
        // Local copies are what the lambdas and listeners below capture.
        val binding = binding
        val boosterViews = boosterViews
        val doublePossible = viewModel.isDoubleSupported

        // The sound launches in lifecycleScope, so it is cancelled with the fragment lifecycle;
        // the lambda is handed to BoxOpenEndListener with the binding.
        val enterAnimationStarter = {
            lifecycleScope.launch {
                soundEffectPlayer.play(SoundEffect.ChestOpen)
            }
            Unit
        }

        // Endless bobbing of the boosters once they are shown
        val boosterIdleAnimatorsStarter = {
            val minY = boosterViews.entries.firstNotNullOf { it.value }.booster.height / 10f
            val list = boosterViews.values.toList().sortedBy { it.root.top }
            boosterIdleAnimators = list.mapIndexed { index: Int, binding: ViewBoxBoosterBinding ->
                binding.root.viewAnimator(0f, -minY, 0f, minY, 0f).apply {
                    startDelay = 1L + index * 100L
                    duration = 4000L
                    interpolator = LinearInterpolator()
                    repeatCount = ObjectAnimator.INFINITE
                    start()
                }
            }
        }

        val bgFadeInAnimator = ObjectAnimator.ofFloat(binding.background, View.ALPHA, 0f, 1f).apply {
            duration = 200L
            interpolator = LinearInterpolator()
        }

        val boxFadeInAnimator = ObjectAnimator.ofFloat(binding.boxOpen, View.ALPHA, 0f, 1f).apply {
            duration = 200L
            interpolator = LinearInterpolator()
        }

        val boxScaleAnimator = binding.boxOpen.scaleAnimator(0.6f, 1.05f, 1f).apply {
            duration = 350L
            interpolator = AccelerateDecelerateInterpolator()
        }

        // Background and box fade in over 200 ms while the box scales 0.6, then overshoots to
        // 1.05, then settles at 1 over 350 ms; the set lasts 350 ms.
        val mainOpenAnimator = AnimatorSet().apply {
            playTogether(bgFadeInAnimator, boxFadeInAnimator, boxScaleAnimator)
            addListener(DialogShowListener(binding))
            addListener(BoxOpenEndListener(enterAnimationStarter, binding))
        }

        // Waits 1133 ms after the box appears before rewards and buttons are shown.
        val showRewardsDelayAnimator = durationAnimator(ANIMATION_DURATION_SHOW_REWARDS_DELAY)

        val buttons = if (doublePossible) listOf<View>(binding.doubleBtn, binding.collectSmallBtn)
        else listOf<View>(binding.collectFullBtn)

        val showButtonsFadeInAnimator = buttons.listAlphaAnimator(0f, 1f).apply {
            duration = 250L
            interpolator = LinearInterpolator()
            addListener(ShowViewsListener(buttons))
        }

        // Runs at the same time as the button fade but over 500 ms, twice as long.
        val showButtonsScaleAnimator = buttons.listTranslationAnimator(0.6f, 1.05f, 1f).apply {
            duration = 500L
            interpolator = LinearInterpolator()
        }

        val boostersFadeInAnimators = ArrayList<Animator>()
        // Ascending bottom order, so the booster whose view ends highest on screen appears first;
        // the delay is 200 ms plus 50 ms per index, so the third starts at 300 ms.
        val boostersList = boosterViews.values.toList().sortedBy { it.root.bottom }

        boostersList.forEachIndexed { index, boosterBinding ->
            val boostersDelay = index * 50L + 200L

            boostersFadeInAnimators += (boosterBinding.root.alphaAnimator(0f, 1f)).apply {
                duration = 300L
                startDelay = boostersDelay
                interpolator = LinearInterpolator()
            }

            boostersFadeInAnimators += (boosterBinding.root.scaleAnimator(0f, 1f)).apply {
                duration = 300L
                startDelay = boostersDelay
                interpolator = DecelerateInterpolator()
            }

            // Drives a fraction from 1 to 0, which BoosterTranslateUpdateListener combines with
            // translateEndY for this booster.
            boostersFadeInAnimators += ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 300L
                startDelay = boostersDelay
                interpolator = DecelerateInterpolator()

                // Boosters start from the lower part of the box
                val translateEndY = binding.boxOpen.bottom - binding.boxOpen.height / 5f -
                    (boosterBinding.booster.top + boosterBinding.root.top)

                // translateEndY is the vertical distance from the booster image top, in dialog
                // coordinates, to a point one fifth of the box height above the box bottom. For
                // example, box bottom 1200 and height 500 gives 1100; with an image top at 420, it
                // is 680.
                addUpdateListener(BoosterTranslateUpdateListener(translateEndY, boosterBinding))
                addListener(BoosterShowListener(translateEndY, boosterBinding))
            }
        }

        // The idle bobbing begins only after every booster fade, scale and move has ended.
        val boostersFadeInAnimator = AnimatorSet().apply {
            playTogether(boostersFadeInAnimators)
            addListener(CallbackOnEndListener(boosterIdleAnimatorsStarter))
        }

        val showRewardsAnimator = AnimatorSet().apply {
            playTogether(showButtonsFadeInAnimator, showButtonsScaleAnimator, boostersFadeInAnimator)
        }

        // Full order: box open, then the 1133 ms pause, then buttons and boosters together.
        return AnimatorSet().apply {
            playSequentially(mainOpenAnimator, showRewardsDelayAnimator, showRewardsAnimator)
        }
    }

    override fun buildExitAnimation(): Animator {
        // Null when there is no activity or the container holds another fragment; then no booster
        // has a target button.
        val fragment = activity?.supportFragmentManager?.findFragmentById(R.id.fragmentContainer) as? GameFragment

        val binding = binding
        val boosterViews = boosterViews
        // Returns null when the game fragment is absent or has no button for that type.
        val boosterButtonLookup: (BoosterType) -> View? = { fragment?.boosterButton(it) }

        // Views in this list only fade out; booster counters are added for every type, and booster
        // images only when they cannot fly.
        val allViews = arrayListOf<View>(binding.background, binding.boxCycle, binding.boxOpen, binding.doubleBtn, binding.collectSmallBtn, binding.collectFullBtn)
        val boxFadeOutAnimator = AnimatorSet().apply {
            val fadeOutAnimators = ArrayList<Animator>()
            boosterViews.entries.forEach { (boosterType, views) ->
                allViews += views.boosterCounter
                // The boom view is made visible while the animation is being built, before
                // anything plays.
                views.boom.visibility = View.VISIBLE
                val root: View = views.root

                // Boosters fly along a curve to their button on the game screen
                fun flyingToButtonAnimator(root: View, boosterView: View): MutableList<Animator> {
                    val animators = LinkedList<Animator>()
                    val rootRect = ViewLocationUtils.getWindowBounds(root)
                    val buttonRect = ViewLocationUtils.getWindowBounds(boosterView)
                    // Center-to-center offset in window coordinates. The path starts at the origin
                    // and curves through control point (1.2·dx, dy/3); for example dx 100 and dy
                    // -300 gives control (120, -100).
                    val dx = (buttonRect.centerX() - rootRect.centerX()).toFloat()
                    val dy = (buttonRect.centerY() - rootRect.centerY()).toFloat()
                    val path = Path()
                    path.quadTo(dx * 1.2f, dy / 3f, dx, dy)

                    // Animating translationX and translationY along the path moves the booster
                    // from its current position toward the button, starting after 500 ms so the
                    // 200 ms fade of the other views finishes first.
                    val boosterAnimator = ObjectAnimator.ofFloat(root, View.TRANSLATION_X, View.TRANSLATION_Y, path).apply {
                        duration = 500L
                        startDelay = 500L
                        interpolator = AccelerateDecelerateInterpolator()
                    }
                    animators.add(boosterAnimator)

                    // Scales from the current scale, but from no less than 0.3, down to 0.6 during
                    // the flight.
                    val boosterScaleOutAnimator = root.scaleAnimator(max(root.scaleX, 0.3f), 0.6f)
                        .apply {
                            duration = 500L
                            startDelay = 500L
                            interpolator = LinearInterpolator()
                        }
                    animators.add(boosterScaleOutAnimator)

                    return animators
                }

                // Without a target button, the booster image joins the plain fade instead of
                // flying.
                val animators = boosterButtonLookup(boosterType)?.let { flyingToButtonAnimator(root, it) }
                if (animators == null) {
                    allViews += views.booster
                } else {
                    fadeOutAnimators.addAll(animators)
                }
            }

            // A single 200 ms alpha animator covers every collected view; it runs alongside the
            // delayed flights.
            val rootAnimator = allViews.listAlphaAnimator(1f, 0f).apply {
                duration = 200L
                interpolator = LinearInterpolator()
            }
            fadeOutAnimators += rootAnimator

            playTogether(fadeOutAnimators)
        }

        // When the bonus was doubled, the booster images and counters first collapse, switch to
        // the new amounts, bloom, and pause before the fade and flight.
        val boosterScaleAnimator = if (viewModel.isBonusDoubled) {
            fun getBoosterCountersUpdater(): () -> Unit {
                return {
                    boosterViews.entries.forEach { (boosterType, views) ->
                        val originalBonus = viewModel.originalBonus
                        val amount = originalBonus.getAmount(boosterType)
                        // Shows multiplier times the original amount, for example 3 with
                        // multiplier 2 becomes "6". This runs when the shrink ends, so the text
                        // changes while the views are collapsed.
                        views.boosterCounter.text = (viewModel.multiplier * amount).toString()
                    }
                }
            }

            fun doubledViews(): MutableList<View> {
                val doubledViews = arrayListOf<View>()
                boosterViews.values.forEach { views ->
                    doubledViews += views.booster
                    doubledViews += views.boosterCounter
                }
                return doubledViews
            }

            fun shrinkAnimator(views: List<View>) = views.listTranslationAnimator(1f, 0f).apply {
                duration = 200L
                interpolator = LinearInterpolator()
                addListener(ActionOnEndListener(getBoosterCountersUpdater()))
            }

            // Grows to 1.1 rather than 1, leaving the doubled rewards slightly enlarged.
            fun bloomAnimator(views: List<View>) = views.listTranslationAnimator(0f, 1.1f).apply {
                duration = 200L
                interpolator = DecelerateInterpolator()
                addListener(RequestLayoutOnEndListener(views))
            }

            // A 600 ms gap between the bloom and the fade-out.
            fun boomAnimationDelayAnimator() = durationAnimator(600L)

            fun mainExitAnimator(views: List<View>) = AnimatorSet().apply {
                val shrinkAnimator = shrinkAnimator(views)
                val bloomAnimator = bloomAnimator(views)
                val delayAnimator = boomAnimationDelayAnimator()
                boosterViews.values.forEach {
                    // The boom image is assigned at build time for every booster, before
                    // BoosterAnimationStartListener runs at the set's start.
                    it.boom.setImageResource(R.drawable.booster_shot)
                }
                playSequentially(shrinkAnimator, bloomAnimator, delayAnimator)
                addListener(BoosterAnimationStartListener(boosterViews))
            }

            mainExitAnimator(doubledViews())
        } else {
            // A 1 ms placeholder keeps the final sequence the same shape when nothing was doubled.
            durationAnimator(1L)
        }

        // The doubling sequence must finish before the fade and flight start, so the new counters
        // are visible first.
        return AnimatorSet().apply {
            playSequentially(boosterScaleAnimator, boxFadeOutAnimator)
        }
    }

    override fun onStart() {
        super.onStart()
        // Resumes the idle bobbing paused in onStop; this does nothing until the enter animation
        // has created it.
        boosterIdleAnimators?.forEach { it.resume() }
    }

    override fun onStop() {
        super.onStop()
        boosterIdleAnimators?.forEach { it.pause() }
    }

    /**
     * Each field is a color resource id; a null field keeps the layout's own color for that view.
     */
    data class Background(
        val solid: Int? = null,
        val rays: Int? = null,
        val zippers: Int? = null
    )

    companion object {
        const val ARG_BONUS = "ARG_BONUS"
        /**
         * The pause between the box opening and the rewards appearing, used in
         * buildEnterAnimation.
         */
        private const val ANIMATION_DURATION_SHOW_REWARDS_DELAY = 1133L
    }
}

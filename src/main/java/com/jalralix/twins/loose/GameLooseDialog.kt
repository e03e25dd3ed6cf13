/*
 * Runs the game-over dialog that first offers a timed revive and then falls back to a restart
 * offer. onViewCreated wires the two buttons to host callbacks, collects revive state and
 * revive-granted events from the view model, observes the rewarded-video state, and starts a fill
 * countdown plus a looping pulse. When the fill reaches its end, the pulse stops, the source
 * switches to LOOSE_SCREEN, and the title and message fade out, swap to restart text and fade back
 * in. Every animator is kept in a field so it can be cancelled before it is replaced and when the
 * view is destroyed.
 */
package com.jalralix.twins.loose

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import analytics.AnalyticsComponents
import analytics.ReviveScreen
import animation.cancelAndClear
import app.campaign.EventResult
import app.rewards.errorMessageRes
import app.rewards.RewardState
import app.rewards.RewardedState
import app.rewards.payloadOrNull
import com.jalralix.twins.databinding.DialogLooseExtraContentViewBinding
import com.jalralix.twins.dialogs.BaseDialogFragment.DismissCallback
import com.jalralix.twins.dialogs.DialogHeaderType
import com.jalralix.twins.gandalf.GandalfManager
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import game.event.GameOverReason
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigOption
import tile.connect.matching.game.R

@AndroidEntryPoint
class GameLooseDialog : Hilt_GameLooseDialog<GameLooseViewModel>(GameLooseViewModel::class) {

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var analytics: AnalyticsComponents

    @Inject
    lateinit var gandalfManager: GandalfManager

    /**
     * Implemented by the host. onReviveClicked receives the game-over reason, the screen the
     * revive came from and the view model's zeroReviveEventResult, which may be null.
     */
    interface LooseDialogCallbacks : DismissCallback {
        fun onRestartClicked()

        fun onReviveClicked(reason: GameOverReason, source: ReviveScreen,
                    zeroReviveEventResult: EventResult?)

        fun onReviveGranted(reason: GameOverReason, source: ReviveScreen)
    }

    /**
     * The callback getter looks for this on the parent fragment first and on the activity second.
     */
    interface LooseDialogCallbacksProvider {
        fun looseDialogCallbacks(): LooseDialogCallbacks
    }

    /**
     * Holds the latest value collected from viewModel.reviveState so that updateViewState can
     * redraw the counter and badge. It stays null until the first emission, and while it is null
     * both views are hidden.
     */
    private var reviveState: ReviveState? = null

    /**
     * Starts as TIMER_SCREEN and becomes LOOSE_SCREEN once the fill countdown ends. It is passed
     * to both revive callbacks and decides which title and subtitle strings updateMessages shows.
     */
    private var reviveSource = ReviveScreen.TIMER_SCREEN
    private var reviveFillAnimator: Animator? = null
    private var pulseAnimator: AnimatorSet? = null
    private var contentOutAnimator: Animator? = null
    private var contentInAnimator: Animator? = null

    private val extraBinding by viewBinding(DialogLooseExtraContentViewBinding::bind)

    override val headerAnimationName: String
        get() = "lottie/dialog_loose_header_animation.json"

    override val contentLayoutId: Int
        get() = R.layout.dialog_loose_extra_content_view

    override val dialogType: DialogHeaderType
        get() = DialogHeaderType.SMALL_LOTTIE_HEADER

    override val message: String
        get() = getString(R.string.lose_revive_subtitle_twins)

    override val title: String
        get() = getString(R.string.lose_revive_title_twins)

    override val showCloseBtn = false

    /**
     * Evaluated again on every access. When neither the parent fragment nor the activity provides
     * callbacks, it is null and the button clicks only run their local steps.
     */
    override val callback: LooseDialogCallbacks?
        get() =
            ((parentFragment as? LooseDialogCallbacksProvider)
                ?: activity as? LooseDialogCallbacksProvider)?.looseDialogCallbacks()

    /**
     * Reads the enum ordinal from the arguments the first time a click or grant needs it. A
     * missing argument gives ordinal 0, the first GameOverReason, and an out-of-range ordinal
     * makes the !! throw.
     */
    private val gameFinishResult by lazy {
        GameOverReason.values().getOrNull(requireArguments().getInt(ARG_GAME_FINISH_RESULT))!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A revive click leaves the dialog open; the host's result comes back through
        // reviveGranted.
        extraBinding.btnRevive.setSoundClickListener {
            callback?.onReviveClicked(
                gameFinishResult,
                reviveSource,
                viewModel.zeroReviveEventResult
            )
        }

        // Restart tells the host first and then dismisses the dialog itself.
        extraBinding.btnRestart.setSoundClickListener {
            callback?.onRestartClicked()
            closeDialog()
        }

        // Runs in the view lifecycle scope, so collection stops when the view is destroyed and
        // starts again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.reviveState.collect { reviveState ->
                this@GameLooseDialog.reviveState = reviveState
                val amount = reviveState.amount.amount
                updateReviveCounter(amount)
                updateAdBadge(reviveState.hasRvCampaign, amount)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.reviveGranted.collect {
                callback?.onReviveGranted(gameFinishResult, reviveSource)
            }
        }

        // Every video state, loading and error included, passes through updateViewState.
        viewModel.videoState.observe(viewLifecycleOwner) {
            updateViewState(it)
        }

        // Runs on each view creation, so a recreated view starts the countdown again at its full
        // length.
        startReviveAnimations()
        binding.tvDialogMessage.minLines = 2
    }

    /**
     * The animators are cleared before super so that none of their listeners keep running against
     * views that are being torn down.
     */
    override fun onDestroyView() {
        reviveFillAnimator?.cancelAndClear()
        pulseAnimator?.cancelAndClear()
        contentOutAnimator?.cancelAndClear()
        contentInAnimator?.cancelAndClear()
        super.onDestroyView()
    }

    /**
     * The source changes before the fade starts, so updateMessages(null) at the end of the fade
     * picks the restart strings.
     */
    private fun onReviveTimePassed() {
        reviveSource = ReviveScreen.LOOSE_SCREEN
        viewModel.onReviveTimePassed()
        // With startValue 1f, alpha = 1 − fraction, so the title and message fade from 1 to 0 over
        // 250 ms.
        animateContentOut(BUTTON_ANIMATION_DURATION_MS, 1f)

    }

    /**
     * The parameter is used as the duration. The accelerate curve with factor 1.5 keeps the
     * fade-in slow at the start.
     */
    private fun animateContentIn(startTime: Long) {
        contentInAnimator?.cancel()
        contentInAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = startTime
            interpolator = AccelerateInterpolator(INTERPOLATOR_FACTOR)
            addUpdateListener { animation ->
                val alpha =  (animation.animatedValue as Float)
                binding.tvDialogTitle.alpha = alpha
                binding.tvDialogMessage.alpha = alpha
            }
            start()
        }
    }

    private fun animateContentOut(
        startTime: Long,
        startValue: Float
    ) {
        contentOutAnimator?.cancel()
        contentOutAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = startTime
            interpolator = DecelerateInterpolator(INTERPOLATOR_FACTOR)
            addUpdateListener { animation ->
                val alpha = startValue - (animation.animatedValue as Float)
                binding.tvDialogTitle.alpha = alpha
                binding.tvDialogMessage.alpha = alpha
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // After the fade-out, the restart button is shown and the ad badge is recoloured
                // for a yellow background. Passing null to updateMessages takes the non-loading
                // branch, which picks text by reviveSource, and the fade-in then runs for the same
                // duration.
                override fun onAnimationEnd(animation: Animator) {
                    extraBinding.btnRestart.visibility = View.VISIBLE
                    extraBinding.adBadge.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.ad_label_on_yellow
                        )
                    )
                    updateMessages(null)
                    animateContentIn(startTime)
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            // The revive button gets its yellow background as soon as the fade-out starts. That
            // replaces the background whose clip layer the fill animation was updating.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    extraBinding.btnRevive.setBackgroundResource(R.drawable.bg_yellow_btn)
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            start()
        }
    }

    private fun startPulseAnimation(pulseAnimationTime: Long) {
        pulseAnimator?.cancel()
        pulseAnimator = AnimatorSet()

        // Each cycle scales the revive button from 1 to 1.1 and back. repeatCount −1 repeats
        // forever, and the set's 600 ms duration and decelerate interpolator apply to every child.
        val reviewPropertyX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f)
        val reviewPropertyY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f)
        val reviveAnimator =
            ObjectAnimator.ofPropertyValuesHolder(extraBinding.btnRevive, reviewPropertyX, reviewPropertyY)
        reviveAnimator.repeatCount = -1

        // The counter and ad badge are moved right and up by 2.5% of the main button size. For
        // example, a 200 px wide, 80 px high button gives 5 px right and 2 px up at the peak, in
        // step with the scale.
        val baseButton = resources.getDimensionPixelSize(R.dimen.dialog_main_btn_width) * TRANSLATE_OFFSET_X
        val baseButtonHeight = resources.getDimensionPixelSize(R.dimen.dialog_main_btn_height) * TRANSLATE_OFFSET_Y

        val reviewCounterTranslationXPropperty = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, baseButton, 0f)
        val reviewCounterTranslationYPropperty =
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, -baseButtonHeight, 0f)
        val reviveCounterAnimator = ObjectAnimator.ofPropertyValuesHolder(
            extraBinding.reviveBadgeCounter,
            reviewCounterTranslationXPropperty,
            reviewCounterTranslationYPropperty
        )

        reviveCounterAnimator.repeatCount = -1

        val adBadgeTransitionXProperty = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, baseButton, 0f)
        val adBadgeTransitionYProperty = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, -baseButtonHeight, 0f)
        val adBadgeAnimator = ObjectAnimator.ofPropertyValuesHolder(
            extraBinding.adBadge,
            adBadgeTransitionXProperty,
            adBadgeTransitionYProperty
        )

        adBadgeAnimator.repeatCount = -1

        pulseAnimator?.interpolator = DecelerateInterpolator()
        pulseAnimator?.duration = pulseAnimationTime
        pulseAnimator?.playTogether(reviveAnimator, reviveCounterAnimator, adBadgeAnimator)
        pulseAnimator?.start()
    }

    private fun startReviveAnimations() {
        // The revive time is stored in seconds in remote config; for example, 5 becomes 5000 ms of
        // fill.
        val reviveTime = TimeUnit.SECONDS.toMillis(
            remoteConfig.getInt(RemoteConfigOption.GameLooseReviveTime).toLong()
        )
        startReviveFillAnimation(reviveTime)
        startPulseAnimation(BUTTON_PULSE_DURATION_MS)
    }

    private fun startReviveFillAnimation(reviveTime: Long) {
        reviveFillAnimator?.cancel()
        // Drives the clip level of the revive button's fill layer over the revive time
        reviveFillAnimator = ValueAnimator.ofInt(MIN_PROGRESS, MAX_PROGRESS).apply {
            // The animated range 0..10000 matches ClipDrawable's level range, where 10000 shows
            // the whole layer.
            duration = reviveTime
            addUpdateListener {
                // The drawable is looked up on every frame through the current state. If the
                // background is not a StateListDrawable whose current state is a LayerDrawable
                // with reviveClipLayer, the safe casts make the update do nothing.
                val background = extraBinding.btnRevive.background as? StateListDrawable
                val drawable = background?.current as? LayerDrawable
                val clip = drawable?.findDrawableByLayerId(R.id.reviveClipLayer) as? ClipDrawable
                clip?.level = it.animatedValue as Int
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // The pulse is cancelled first, so the button and badges stop moving before the
                // content switches to restart mode.
                override fun onAnimationEnd(animation: Animator) {
                    pulseAnimator?.cancel()
                    onReviveTimePassed()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
    }

    /**
     * A null state, or any code other than Loading or Error, falls through to text chosen by
     * reviveSource.
     */
    private fun updateMessages(reviveState: RewardedState?) {
        binding.tvDialogTitle.text = when (reviveState?.code) {
            RewardState.Loading -> getString(R.string.rewarded_loading_title_twins)
            RewardState.Error -> getString(R.string.rewarded_error_title_twins)
            else -> {
                when (reviveSource) {
                    ReviveScreen.TIMER_SCREEN -> getString(R.string.lose_revive_title_twins)
                    else -> getString(R.string.lose_restart_title_twins)
                }
            }
        }

        binding.tvDialogMessage.text = when (reviveState?.code) {
            RewardState.Loading -> getString(R.string.rewarded_loading_subtitle_twins)
            RewardState.Error -> {
                // Uses the error payload's own message when there is one, and otherwise the
                // generic something_went_wrong text.
                val resId = reviveState.payloadOrNull?.let {
                    errorMessageRes(it)
                } ?: R.string.something_went_wrong
                getString(resId)
            }
            else -> {
                when (reviveSource) {
                    ReviveScreen.TIMER_SCREEN -> getString(R.string.lose_revive_subtitle_twins)
                    else -> getString(R.string.lose_restart_subtitle_twins)
                }
            }
        }
    }

    /**
     * Shown only when a campaign is known to be present (so null means hidden), no revives are
     * left and the revive button is visible.
     */
    private fun updateAdBadge(hasRvCampaign: Boolean?, amount: Int?) {
        extraBinding.adBadge.visibility =
            if (hasRvCampaign == true && amount == 0 && extraBinding.btnRevive.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    /**
     * The text is set even when the counter is hidden. The counter is shown only for a positive
     * amount while the revive button is visible.
     */
    private fun updateReviveCounter(amount: Int?) {
        extraBinding.reviveBadgeCounter.apply {
            text = amount.toString()
            visibility =
                if (extraBinding.btnRevive.visibility == View.VISIBLE && amount != null && amount > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * The isAdded guard skips states that arrive while the fragment is detached.
     * beginDelayedTransition animates the visibility changes that follow on the root view.
     */
    private fun updateViewState(state: RewardedState) {
        if (!isAdded) return
        val container = view as ViewGroup
        TransitionManager.beginDelayedTransition(container)
        updateMessages(state)
        val isLoading = state.code == RewardState.Loading
        // Loading uses INVISIBLE so the buttons keep their layout space while the progress
        // indicator shows. Any non-loading state makes both buttons visible, restart included.
        extraBinding.btnRevive.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        extraBinding.btnRestart.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        extraBinding.btnRevive.isClickable = !isLoading
        extraBinding.btnRestart.isClickable = !isLoading
        extraBinding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE

        // The counter and badge depend on the revive button's visibility, so they are recomputed
        // after it changes, using the cached revive state.
        val amount = reviveState?.amount?.amount
        updateReviveCounter(amount)
        updateAdBadge(reviveState?.hasRvCampaign, amount)
    }

    /**
     * TAG and ARG_GAME_FINISH_RESULT are public, for callers that show the dialog and build its
     * arguments. MIN_PROGRESS and MAX_PROGRESS match ClipDrawable's level bounds.
     */
    companion object {
        const val TAG = "GameLooseDialog"
        const val ARG_GAME_FINISH_RESULT = "GameLooseDialog"

        private const val BUTTON_PULSE_DURATION_MS = 600L
        private const val BUTTON_ANIMATION_DURATION_MS = 250L
        private const val INTERPOLATOR_FACTOR = 1.5f
        private const val MIN_PROGRESS = 0
        private const val MAX_PROGRESS = 10000
        private const val TRANSLATE_OFFSET_Y = 0.025f
        private const val TRANSLATE_OFFSET_X = 0.025f
    }
}

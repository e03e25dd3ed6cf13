/*
 * Shows a game-over dialog whose timed revive offer turns into a restart offer once the time runs
 * out. onViewCreated wires the two buttons, feeds the view model's revive state into the badge
 * counter, and starts a fill countdown plus a looping pulse. When the fill ends, the pulse is
 * cancelled and content-out shrinks and fades the revive content, swaps in the restart texts and
 * button, and hands off to content-in to grow them back. The animators are kept in fields so a new
 * run cancels the old one and onDestroyView releases them. Callers open it through the companion's
 * show, which supplies the GameFinishResult argument.
 */
package com.jalralix.twins.game.loose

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
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.shared.core.analytics.AnalyticsEvent
import app.shared.core.analytics.AnalyticsEvents
import app.shared.core.analytics.AnalyticsTracker
import app.shared.core.animation.AnimatorUtils
import app.shared.core.config.RemoteConfigSource
import app.shared.core.config.RemoteConfigs
import app.shared.core.dialogs.DialogShower
import app.shared.core.dialogs.DialogType
import com.jalralix.twins.databinding.DialogLooseExtraContentViewBinding
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.game.GameFinishResult
import com.jalralix.twins.gandalf.GandalfManager
import e.a.a.f_2
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tile.connect.matching.game.R

class GameLooseDialog : Hilt_GameLooseDialog<GameLooseViewModel>(GameLooseViewModel::class) {

    /**
     * Host-supplied actions: onRevive receives the finish result taken from the arguments,
     * onRestart takes nothing.
     */
    interface LooseDialogCallbacks : BaseDialogFragment.DialogCallbacks {
        fun onRevive(result: GameFinishResult)
        fun onRestart()
    }

    /**
     * Implemented by a parent fragment or the activity to hand the callbacks to this dialog; see
     * callback below.
     */
    interface CallbackProvider {
        fun looseDialogCallbacks(): LooseDialogCallbacks?
    }

    override val headerAnimationName: String = "lottie/dialog_loose_header_animation.json"

    override val showCloseBtn: Boolean = false

    override val dialogType: DialogType = DialogType.SMALL_LOTTIE_HEADER

    override val contentLayoutId: Int = R.layout.dialog_loose_extra_content_view

    /**
     * Read once on first access from the arguments that show puts in; the non-null assertion
     * throws if the dialog was created without them.
     */
    private val gameFinishResult: GameFinishResult by lazy {
        requireArguments().getParcelable<GameFinishResult>(ARG_GAME_FINISH_RESULT)!!
    }

    private val extraBinding: DialogLooseExtraContentViewBinding by f_2.a(this) { fragment: Fragment ->
        DialogLooseExtraContentViewBinding.bind(fragment.requireView())
    }

    /**
     * Held so each start can cancel the previous run and onDestroyView can release it.
     */
    private var reviveFillAnimator: Animator? = null
    private var pulseAnimator: AnimatorSet? = null
    private var contentOutAnimator: Animator? = null
    private var contentInAnimator: Animator? = null

    @Inject
    lateinit var remoteConfig: RemoteConfigSource

    @Inject
    lateinit var gandalfManager: GandalfManager

    override val title: String get() = getString(R.string.lose_revive_title_twins)

    override val message: String get() = getString(R.string.lose_revive_subtitle_twins)

    @Inject
    lateinit var analytics: AnalyticsTracker

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reviving only reports to the callback and tracks the event; the dialog is not closed
        // here.
        extraBinding.btnRevive.bindClick {

            callback?.onRevive(gameFinishResult)

            AnalyticsEvents.track(analytics, AnalyticsEvent.Revive)
        }

        // The callback is notified before the dialog closes, then the event is tracked.
        extraBinding.btnRestart.bindClick {

            callback?.onRestart()
            closeDialog()

            AnalyticsEvents.track(analytics, AnalyticsEvent.Restart)
        }

        val reviveState = viewModel.reviveState
        // Collection is tied to the view lifecycle, so it stops with the view; each emitted
        // state's count refreshes the badge.
        viewLifecycleOwner.lifecycleScope.launch {
            reviveState.collect { state ->

                updateReviveCounter(state.count())

            }
        }

        startReviveAnimations()

        // Keeps room for two lines of message, also after the text changes to the restart
        // subtitle.
        binding.tvDialogMessage.minLines = 2
    }

    override fun onDestroyView() {
        // The fill and pulse animators exist once the view was created; the two content animators
        // only after the revive time ran out, hence the null checks.
        reviveFillAnimator?.let { AnimatorUtils.release(it) }
        pulseAnimator?.let { AnimatorUtils.release(it) }
        contentOutAnimator?.let { AnimatorUtils.release(it) }
        contentInAnimator?.let { AnimatorUtils.release(it) }
        super.onDestroyView()
    }

    private fun onReviveTimePassed() {
        // 250 ms: the revive button shrinks from scale 1 to 0.4 while its alpha and the texts'
        // alpha drop from 1.
        animateContentOut(250, 1f, 0.4f, 1f)
    }

    /**
     * Fraction 0 to 1 maps the restart button's scale from fromScale to toScale and fades it and
     * both texts in from 0; called with 0.4 and 1, it reaches scale 0.7 at fraction 0.5.
     */
    private fun animateContentIn(duration: Long, fromScale: Float, toScale: Float) {

        // Stops an earlier run so two animators never write the same views.
        contentInAnimator?.cancel()

        ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            interpolator = AccelerateInterpolator(1.5f)
            addUpdateListener {
                val fraction = it.animatedValue as Float
                val scale = fromScale + (toScale - fromScale) * fraction
                extraBinding.btnRestart.scaleX = scale
                extraBinding.btnRestart.scaleY = scale
                extraBinding.btnRestart.alpha = fraction
                binding.tvDialogTitle.alpha = fraction
                binding.tvDialogMessage.alpha = fraction
            }
        }.also {
            contentInAnimator = it
            it.start()
        }
    }

    /**
     * Alpha falls by the raw fraction, so with startAlpha 1 it ends at 0; at fraction 0.5 with
     * scales 1 and 0.4, scale is 1 - 0.6 * 0.5 = 0.7 and alpha is 0.5.
     */
    private fun animateContentOut(
        duration: Long,
        startScale: Float,
        endScale: Float,
        startAlpha: Float,
    ) {

        contentOutAnimator?.cancel()

        ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator(1.5f)
            addUpdateListener {
                val fraction = it.animatedValue as Float
                val scale = startScale - (startScale - endScale) * fraction
                val alpha = startAlpha - fraction
                extraBinding.btnRevive.scaleX = scale
                extraBinding.btnRevive.scaleY = scale
                extraBinding.btnRevive.alpha = alpha
                binding.tvDialogTitle.alpha = alpha
                binding.tvDialogMessage.alpha = alpha
            }
            // Once everything is faded, the content is swapped: restart starts at the end scale so
            // it picks up where revive stopped, then grows back with the same duration and the
            // scales reversed.
            doOnEnd {
                extraBinding.btnRevive.visibility = View.GONE
                extraBinding.btnRestart.scaleX = endScale
                extraBinding.btnRestart.scaleY = endScale
                extraBinding.btnRestart.visibility = View.VISIBLE
                binding.tvDialogTitle.text = getString(R.string.lose_restart_title_twins)
                binding.tvDialogMessage.text = getString(R.string.lose_restart_subtitle_twins)

                animateContentIn(duration, endScale, startScale)
            }
            // Once btnRevive is GONE, updateReviveCounter keeps the badge hidden for any later
            // count.
            doOnStart {
                extraBinding.reviveBadgeCounter.visibility = View.GONE
            }
        }.also {
            contentOutAnimator = it
            it.start()
        }
    }

    /**
     * The revive button pulses 1 to 1.1 to 1 while the badge nudges right and up and back; both
     * repeat until cancelled.
     */
    private fun startPulseAnimation(duration: Long) {

        pulseAnimator?.cancel()
        pulseAnimator = AnimatorSet()

        val scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f)
        val scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f)

        val btnAnimator = ObjectAnimator
            .ofPropertyValuesHolder(extraBinding.btnRevive, scaleXHolder, scaleYHolder).apply {
            repeatCount = ValueAnimator.INFINITE
        }

        // 2.5 percent of the button's dimension; a 200 px width gives a 5 px shift.
        val xOffset = resources
            .getDimensionPixelSize(R.dimen.dialog_main_btn_width) * 0.025f
        val yOffset = resources
            .getDimensionPixelSize(R.dimen.dialog_main_btn_height) * 0.025f

        val xHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_X,0f, xOffset, 0f)
        val yHolder = PropertyValuesHolder.ofFloat (View.TRANSLATION_Y, 0f, -yOffset, 0f)

        val badgeAnimator = ObjectAnimator.ofPropertyValuesHolder(extraBinding.reviveBadgeCounter, xHolder, yHolder).apply {
            repeatCount = ValueAnimator.INFINITE
        }

        // The set's duration and interpolator apply to both children, so each cycle lasts
        // duration; the field is set before start so the fill's end can cancel it.
        pulseAnimator?.apply {
            interpolator = DecelerateInterpolator()
            this.duration = duration
            playTogether(btnAnimator, badgeAnimator)
            start()
        }
    }

    private fun startReviveAnimations() {

        // Remote config gives seconds, converted to milliseconds; 10 seconds gives a 10000 ms
        // countdown.
        startReviveFillAnimation(
            duration = TimeUnit.SECONDS.toMillis(RemoteConfigs.reviveTimeSeconds(remoteConfig))
        )
        startPulseAnimation(600)
    }

    private fun startReviveFillAnimation(duration: Long) {

        reviveFillAnimator?.cancel()
        // 0 to 10000 is the drawable level range: a ClipDrawable at level 0 shows nothing and at
        // 10000 shows its whole layer.
        reviveFillAnimator = ValueAnimator.ofInt(0, 10000).apply {
            this.duration = duration
            // Drives the clip layer of the revive button's background from empty to full
            addUpdateListener {

                // Walks from the state list's current drawable to its first layer, then to the
                // layer with the reviveClipLayer id; if any cast fails, the result is null and
                // that frame changes nothing.
                val state = extraBinding.btnRevive.background as? StateListDrawable
                val levelListDrawable = state?.current as? LayerDrawable
                val layerDrawable = levelListDrawable?.getDrawable(0) as? LayerDrawable

                val clipDrawable = layerDrawable
                    ?.findDrawableByLayerId(R.id.reviveClipLayer) as? ClipDrawable

                clipDrawable?.level = it.animatedValue as Int
            }
            // When the countdown completes, the pulse stops and the content switches to the
            // restart offer.
            doOnEnd {
                pulseAnimator?.cancel()
                onReviveTimePassed()
            }
        }.also { it.start() }

    }

    /**
     * The text is always updated, but the badge shows only while the revive button is visible and
     * the count is above zero.
     */
    fun updateReviveCounter(amount: Int) {
        extraBinding.reviveBadgeCounter.text = amount.toString()
        extraBinding.reviveBadgeCounter.isVisible = extraBinding.btnRevive.isVisible
                && amount > 0
    }

    /**
     * Resolved on every access, parent fragment first and then the activity; when neither
     * implements CallbackProvider it is null and the click handlers' calls do nothing.
     */
    override val callback: LooseDialogCallbacks?
        get() = (parentFragment as? CallbackProvider ?: lifecycleActivity as? CallbackProvider)
            ?.looseDialogCallbacks()

    companion object {
        const val TAG = "GameLooseDialog"
        const val ARG_GAME_FINISH_RESULT = "GameLooseDialog"

        // Puts the result into the arguments and shows the dialog under TAG, which is how dismiss
        // finds it again.
        fun show(
            fragmentManager: FragmentManager,
            gameFinishResult: GameFinishResult,
        ) {
            GameLooseDialog().also { dialog ->
                dialog.arguments = Bundle().apply {
                    putParcelable(ARG_GAME_FINISH_RESULT, gameFinishResult)
                }
            }.let { DialogShower.show(it, fragmentManager, TAG) }
        }

        // Does nothing if no fragment has TAG or the one found is not this dialog.
        fun dismiss(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag(TAG) as? GameLooseDialog)?.closeDialog()
        }
    }
}

/*
 * A dialog fragment base that plays a scale-and-fade transition on the views in
 * transitionAnimateViews when the dialog first lays out and again before it is dismissed, and
 * forwards lifecycle and visibility events to the controllers in plugins. onCreate resolves the
 * view model and reports shown and hidden to a visibility counter. onViewCreated registers for
 * window insets, wires the view model's close signal to closeDialog and starts the enter
 * transition after the first layout. dismiss and dismissAllowingStateLoss run the exit transition
 * first and call the real dismissal from its end listener.
 */
package com.jalralix.twins.dialogs

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import androidx.core.animation.addListener
import androidx.core.view.DisplayCutoutCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.dialog.BaseDialogController
import app.animation2.AnimationLock
import app.di2.WindowInsetsListener
import app.sound.SoundEffectOwner
import app.sound.SoundEffectPlayer2
import animation.cancelAndClear
import animation.durationAnimator
import com.jalralix.twins.activity.MainActivity
import com.jalralix.twins.utils.configFullscreen
import com.jalralix.twins.utils.doOnCreate
import com.jalralix.twins.utils.doOnDestroy
import javax.inject.Inject
import kotlin.math.max
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import logging.Logger2
import tile.connect.matching.game.R

abstract class BaseDialogFragment<VM : BaseDialogViewModel>(
    clazz: KClass<VM>
) : DialogFragment(), SoundEffectOwner, WindowInsetsListener {

    /**
     * Controllers keyed by class. Each one is attached in onCreate, then receives start, stop,
     * view-created, visibility and dismiss events, and may supply the exit animator; mutableMapOf
     * keeps insertion order, so they are called in the order they were added.
     */
    val plugins: MutableMap<KClass<*>, BaseDialogController<*>> = mutableMapOf()
    open val callback: DismissCallback? = null

    abstract val layoutId: Int
    abstract val transitionAnimateViews: List<View>
    open val enterAnimationLock: AnimationLock? = null
    open val isDialogCancelable: Boolean = false
    open val isPromoDialog: Boolean = false

    lateinit var viewModel: VM
        private set

    @Inject
    lateinit var dialogObserver: DialogVisibilityCounter

    @Inject
    override lateinit var soundEffectPlayer: SoundEffectPlayer2

    /**
     * Scoped to this fragment's own viewModelStore, so the view model lives and dies with the
     * dialog; viewModel is only assigned from this in onCreate.
     */
    private val viewModelLazy: Lazy<VM> = createViewModelLazy(clazz, { viewModelStore })

    private var enterTransitionAnimator: Animator? = null
    private var exitTransitionAnimator: Animator? = null

    /**
     * The transition runs scale 0.6 to 1 and alpha 0 to 1 over 200 ms, reversed on exit.
     */
    private val startScale: Float = 0.6f
    private val endScale: Float = 1f
    private val startAlpha: Float = 0f
    private val endAlpha: Float = 1f
    private val animationDuration: Long = 200
    private val animationInterpolator = DecelerateInterpolator(1.5f)
    private fun changeAlpha(alpha: Float) {
        transitionAnimateViews.forEach { view -> view.alpha = alpha }
    }

    private fun changeScale(scale: Float) {
        transitionAnimateViews.forEach { view ->
            view.scaleX = scale
            view.scaleY = scale
        }
    }

    /**
     * Pivots can only be centred once the view has a real size, so each listener waits for the
     * first layout and then removes itself, leaving later layout changes alone.
     */
    private fun configureAnimatedViewPivots() {
        transitionAnimateViews.forEach { view ->
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    val w = v.width
                    val h = v.height
                    view.pivotX = w.toFloat() / 2
                    view.pivotY = h.toFloat() / 2
                }
            })
        }
    }

    /**
     * Subclasses may return null; startEnterAnimation then substitutes a one-millisecond animator
     * so afterAnimation(true) still runs.
     */
    open fun buildEnterAnimation(): Animator? {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration
            interpolator = animationInterpolator
            addUpdateListener { onEnterAnimationUpdate(this@BaseDialogFragment, it) }
        }
    }

    open fun buildExitAnimation(): Animator? {
        val baseAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration
            interpolator = animationInterpolator
            addUpdateListener { onExitAnimationUpdate(this@BaseDialogFragment, it) }
        }

        // The lazy sequence stops at the first plugin whose createAnimator, given the base
        // animator, returns non-null, and later plugins are not asked; with no such plugin the
        // base animator is used.
        return plugins
            .values
            .asSequence()
            .map { it.createAnimator(baseAnimator) }
            .firstOrNull { it != null } ?: baseAnimator
    }

    /**
     * Called with true when the enter animation ends and false when the exit animation ends.
     */
    open fun afterAnimation(isVisible: Boolean) {
        plugins.values.forEach { plugin -> plugin.onVisibilityChanged(isVisible) }
    }

    /**
     * Called with true before the enter animation and false before the exit animation.
     */
    open fun beforeAnimation(isAppearing: Boolean) {
        plugins.values.forEach { plugin -> plugin.onDismissChanged(isAppearing) }
    }

    private fun startEnterAnimation() {
        enterTransitionAnimator?.cancel()

        enterTransitionAnimator = buildEnterAnimation() ?: durationAnimator(1)

        beforeAnimation(true)
        enterTransitionAnimator?.addListener(
            onEnd = {
                afterAnimation(true)
            }
        )

        // Start values are applied at once, so the views stay shrunk and invisible while the start
        // waits for the lock.
        changeScale(startScale)
        changeAlpha(startAlpha)

        if (enterAnimationLock == null) {
            enterTransitionAnimator?.start()
        } else {
            // The coroutine is tied to the fragment lifecycle, so a start still waiting on the
            // lock is dropped when the fragment is destroyed.
            lifecycleScope.launch {
                // Waits for the lock to be released, giving up after 3 seconds
                enterAnimationLock?.waitForAnimationLock(3000)
                enterTransitionAnimator?.start()
            }
        }
    }

    private fun startExitAnimation(onExit: () -> Unit) {
        exitTransitionAnimator?.cancelAndClear()
        viewModel.prepareToExit()
        exitTransitionAnimator = buildExitAnimation()?.apply {
            addListener(
                onEnd = {
                    this@BaseDialogFragment.afterAnimation(false)
                    viewModel.onExitComplete()
                    onExit.invoke()
                }
            )
        }

        beforeAnimation(false)
        exitTransitionAnimator?.start()
    }

    /**
     * Exceptions thrown while starting the exit are logged instead of propagated; the actual
     * dismissal runs later from the animation's end listener, outside this try.
     */
    fun closeDialog() {
        try {
            dismissAllowingStateLoss()
        } catch (ex: Exception) {
            Logger2.forest.errorThrowable(ex)
        }
    }

    override fun dismiss() {
        return startExitAnimation { super.dismiss() }
    }

    override fun dismissAllowingStateLoss() {
        startExitAnimation { super.dismissAllowingStateLoss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = viewModelLazy.value

        val fragment = this
        with(dialogObserver) {
            with(fragment.lifecycle) {
                // The promo flag is read once here, so the hidden report passes the same value as
                // the shown report.
                val isPromoDialog = fragment.isPromoDialog

                // Counts the dialog as shown immediately if the lifecycle has already reached
                // CREATED, and also registers a callback for the create event.
                if (currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    onDialogShown(isPromoDialog)
                }

                doOnCreate { onDialogShown(isPromoDialog) }
                doOnDestroy { -> onDialogHidden(isPromoDialog) }
            }
        }

        plugins.values.forEach { controller ->
            controller.attach(this)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // System back goes to the fragment's onBackPressed instead of cancelling the dialog, which
        // then closes only if isDialogCancelable.
        return object : Dialog(requireActivity(), R.style.Dialog) {
            override fun onBackPressed() {
                this@BaseDialogFragment.onBackPressed()
            }
        }
    }

    open fun onBackPressed() {
        if (isDialogCancelable) {
            viewModel.onCloseClicked()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.let {
            // The window is non-focusable while configFullscreen is applied and until onStart
            // clears the flag.
            it.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            it.window?.configFullscreen()
        }

        // Not attached to the container; DialogFragment installs the returned view as the dialog's
        // content.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (requireActivity() as MainActivity).removeWindowInsetsChangeListener(this)
        // Stops both transitions so none keeps driving views that are being torn down.
        enterTransitionAnimator?.cancelAndClear()
        exitTransitionAnimator?.cancelAndClear()
        viewModel.onViewDestroyed()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback is told before the base class handles the dismissal.
        callback?.onDismissed()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        plugins.values.forEach { plugin -> plugin.onStart() }
    }

    override fun onStop() {
        super.onStop()
        plugins.values.forEach { plugin -> plugin.onStop() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as MainActivity).addWindowInsetsChangeListener(this)
        configureAnimatedViewPivots()
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        viewModel.closeDialog.observe(viewLifecycleOwner) { closeDialog() }
        viewModel.onViewCreated()
        plugins.values.forEach { plugin -> plugin.onViewCreated() }

        // The enter animation waits for the root's first layout and runs only once, because the
        // listener removes itself.
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                startEnterAnimation()
            }
        })
    }

    override fun onWindowInsetsChanged(insets: WindowInsetsCompat) {
        val safeTopView = getSafeTopView()
        val cutoutCompat: DisplayCutoutCompat? = insets.displayCutout
        val top: Int = cutoutCompat?.safeInsetTop ?: 0
        // At least 1 px, so the spacer never collapses: no cutout gives 0, clamped to 1; a cutout
        // with safe top 80 gives 80.
        val safeHeight = max(1, top)
        safeTopView?.run {
            layoutParams!!.height = safeHeight
            // Reassigning layoutParams makes the view request a new layout with the changed
            // height.
            layoutParams = layoutParams
        }
    }

    /**
     * Subclasses may override this to point at a different spacer or return null to skip inset
     * handling.
     */
    open fun getSafeTopView(): View? = view?.findViewById(R.id.safeTopView)

    interface DismissCallback {
        object DefaultCallbacks {
            @JvmStatic
            fun onCancelDialog() {
                Logger2.forest.debug("Do nothing on DIALOG CANCEL")
            }
        }

        fun onDismissed()
    }

    companion object {
        /**
         * Works from end values down, as the reverse of the enter update. At animatedValue 0.5:
         * scaleStep is (1 − 0.6) × 0.5 = 0.2, so scale is 0.8; alpha is 1 − 0.5 = 0.5.
         */
        fun onExitAnimationUpdate(dialog: BaseDialogFragment<*>, animator: ValueAnimator) {
            val interpolatedTime = animator.animatedValue as Float
            val scaleStep = (dialog.endScale - dialog.startScale) * interpolatedTime
            val alphaStep = (dialog.endAlpha - dialog.startAlpha) * interpolatedTime
            dialog.changeScale(dialog.endScale- scaleStep)

            dialog.changeAlpha(dialog.endAlpha - alphaStep)
        }

        /**
         * Works from start values up. At animatedValue 0.5: scale is 0.6 + 0.2 = 0.8 and alpha is
         * 0 + 0.5 = 0.5; at 1 both reach 1.
         */
        fun onEnterAnimationUpdate(dialog: BaseDialogFragment<*>, animator: ValueAnimator) {
            val interpolatedTime = animator.animatedValue as Float
            val scaleStep = (dialog.endScale - dialog.startScale) * interpolatedTime
            val alphaStep = (dialog.endAlpha - dialog.startAlpha) * interpolatedTime

            dialog.changeScale(dialog.startScale + scaleStep)

            dialog.changeAlpha(dialog.startAlpha + alphaStep)
        }
    }
}

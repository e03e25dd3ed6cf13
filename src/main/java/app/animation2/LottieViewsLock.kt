package app.animation2

import androidx.lifecycle.LifecycleCoroutineScope
import com.airbnb.lottie.LottieAnimationView

/**
 * Unlocks once every listed view has a composition; nothing sets it back.
 */
class LottieViewsLock(scope: LifecycleCoroutineScope, view: LottieAnimationView) : AnimationLock(scope) {
    val views = listOf(view)

    init {
        // Unlock right away if every composition is already loaded, otherwise wait for the missing ones.
        if (views.all {
                it.composition != null
            }) {
            locked.value = true
        } else {
            for (view in views) {
                if (view.composition == null) {
                    // Each listener rechecks all views, so only the last missing composition opens
                    // the lock.
                    view.addLottieOnCompositionLoadedListener(LottieLoadListener(view, this))
                }
            }
        }
    }
}

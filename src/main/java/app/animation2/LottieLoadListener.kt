/*
 * Sets the lock's flag true when a load leaves every view in the lock with a composition; the
 * listener removes itself after its first call.
 */
package app.animation2

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener

class LottieLoadListener(val view: LottieAnimationView, val lock: LottieViewsLock) : LottieOnCompositionLoadedListener {
    override fun onCompositionLoaded(composition: LottieComposition) {
        view.removeLottieOnCompositionLoadedListener(this)
        if (lock.views.all {
                it.composition != null
            }) {
            lock.locked.value = true
        }
    }
}

/*
 * Pairs a coroutine scope with a flag that starts false; waitAnimation resumes once it turns true.
 */
package app.animation2

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

open class AnimationLock(scope: LifecycleCoroutineScope) {
    val scope: CoroutineScope = scope
    val locked = MutableStateFlow(false)
}

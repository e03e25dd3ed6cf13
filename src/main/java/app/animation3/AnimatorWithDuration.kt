/*
 * Pairs an animator set, exposed only as a plain Animator, with a duration.
 */
package app.animation3

import android.animation.Animator
import android.animation.AnimatorSet

internal class AnimatorWithDuration(animator: AnimatorSet, val duration: Long) {
    val animator: Animator = animator
}

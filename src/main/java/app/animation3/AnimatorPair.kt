/*
 * Holds two animator lists, kept apart as separate read-only properties.
 */
package app.animation3

import android.animation.Animator

internal class AnimatorPair(
    firstAnimators: List<Animator>,
    secondAnimators: List<Animator>
) {
	val firstAnimators: List<Animator> = firstAnimators
	val secondAnimators: List<Animator> = secondAnimators
}

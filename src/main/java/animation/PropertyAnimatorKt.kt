/*
 * Builds a keyframe animator from (time, value) pairs by dividing each time by the last pair's
 * time. For example, (0, 0f), (200, 1f) and (400, 0.5f) give fractions 0, 0.5 and 1.
 */
package animation

import android.animation.Keyframe
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator

fun keyframeAnimator(
    propertyName: String,
    vararg keyframes: Pair<Int, Float>
): ValueAnimator {
    val usedKeyFrames = toKeyframes(*keyframes)
    return ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofKeyframe(propertyName, *usedKeyFrames))
}

fun toKeyframes(vararg points: Pair<Int, Float>): Array<Keyframe> {
    val total = points.last().first
    val result = points.map { (duration, value) -> Keyframe.ofFloat(duration / total.toFloat(), value) }
    return result.toTypedArray()
}

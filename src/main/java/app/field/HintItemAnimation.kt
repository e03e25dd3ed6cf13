/*
 * Pairs a tile's field view item with the animator stored as its loop animation.
 */
package app.field

import android.animation.Animator

data class HintItemAnimation(
    val fieldViewItem: TileFieldViewItem,
    val loopAnimator: Animator,
)

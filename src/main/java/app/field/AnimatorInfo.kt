/*
 * Wraps an animator with flags for field changes, click and layout blocking, plus two optional
 * affected positions.
 */
package app.field

import android.animation.Animator
import app.geometry.TilePosition

data class AnimatorInfo(
  val animator: Animator,
  val isFieldModification: Boolean,
  val isClickBlocked: Boolean,
  val isLayoutBlocked: Boolean,
  val affectedPosition1: TilePosition?,
  val affectedPosition2: TilePosition?,
)

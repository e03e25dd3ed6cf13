/*
 * Reports whether any queued animator blocks layout; an empty list gives false.
 */
package app.field

import java.util.LinkedList

fun LinkedList<AnimatorInfo>.hasLayoutBlocked(): Boolean {
  return isNotEmpty() && any { it.isLayoutBlocked }
}

/*
 * Tests whether an event's x reading exceeds 13 in either direction.
 */
package com.jalralix.twins.debug

import kotlin.math.abs

object LargeTiltPredicate : (XEvent) -> Boolean {
    override fun invoke(xEvent: XEvent): Boolean {
        return abs(xEvent.x) > 13f
    }
}

/*
 * True when the first two events have x of opposite sign; a zero gives false.
 */
package com.jalralix.twins.debug

object SignChangePredicate : (List<XEvent>) -> Boolean {
    override fun invoke(buf: List<XEvent>): Boolean {
        return buf[0].x * buf[1].x < 0f
    }
}

/*
 * True when the third value minus the first is under one, e.g. 1.1−0.2.
 */
package com.jalralix.twins.debug

object WithinOneSecondPredicate : (List<Number>) -> Boolean {
    override fun invoke(buf: List<Number>): Boolean {
        return (buf[2].toFloat() - buf[0].toFloat()) < 1f
    }
}

/*
 * A function object that maps any value to the result of its toString().
 */
package com.jalralix.twins.utils

object ToStringFunction : (Any) -> String {

    override fun invoke(value: Any): String {
        return value.toString()
    }
}

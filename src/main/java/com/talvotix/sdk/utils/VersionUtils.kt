package com.talvotix.sdk.utils

object VersionUtils {

    /**
     * Compares versions part by part; a missing part counts as 0, so [1, 2] equals [1, 2, 0].
     */
    fun compare(first: List<Int>, second: List<Int>): Int {
        for (i in 0 until maxOf(first.size, second.size)) {
            val result = first.getOrElse(i) { 0 }.compareTo(second.getOrElse(i) { 0 })
            if (result != 0) return result
        }
        return 0
    }

    /**
     * A number too long for an Int counts as the largest Int.
     */
    fun parseInt(digits: String): Int = digits.toIntOrNull() ?: Int.MAX_VALUE
}

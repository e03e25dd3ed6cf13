package com.jalralix.twins.utils

import com.google.common.base.Preconditions

/**
 * Returns a [Char] value equal to this [Long] value, if its magnitude is within the [Char] range.
 *
 * @throws IllegalArgumentException when this [Long] value is outside the [Char] range.
 * @see [Char.MIN_VALUE]
 * @see [Char.MAX_VALUE]
 */
internal fun Long.toCharExact(): Char {
    val result = this.toInt().toChar()
    // Round-trip check. toInt().toChar() keeps only the low 16 bits, so 65536 comes back as code 0
    // and -1 as 65535, and both fail here.
    Preconditions.checkArgument(result.code.toLong() == this, "Out of range: %s", this)
    return result
}


/**
 * Create a char out of two bytes
 *
 * @receiver high-byte of a char: most significant bits
 * @param low low-byte of a char: lowest bits
 */
fun Byte.bytesToChar(low: Byte): Char {
    // The low byte is masked with 0xff to stop sign extension. For example, high 0x01 and low 0xFF
    // (-1) give 0x01FF. Without the mask the result would be 0xFFFF.
    return (((this.toInt() shl 8)
            or (0xff and low.toInt())).toChar())
}

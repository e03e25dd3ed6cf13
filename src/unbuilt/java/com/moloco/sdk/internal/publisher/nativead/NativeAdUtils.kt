// AbortFlowException is internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.moloco.sdk.internal.publisher.nativead

import android.text.TextUtils
import android.util.Pair
import com.dravavo.control.banner.PairListUtil
import errors.ErrorInfo
import java.io.PrintWriter
import java.io.StringWriter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Returns alternating keys and values, for example exception_name, class name, description,
 * message; stack_trace and error_code pairs follow only when present.
 */
fun Exception.toErrorArgs(errorInfo: ErrorInfo?): Array<Any?> {
    return ArrayList<Pair<String, Any?>>(3).apply {
        add(Pair("exception_name", this@toErrorArgs.javaClass.simpleName))
        add(Pair("description", this@toErrorArgs.message))
        val writer = StringWriter()
        this@toErrorArgs.printStackTrace(PrintWriter(writer))
        val stackTrace = writer.buffer.toString()
        if (!TextUtils.isEmpty(stackTrace)) {
            PairListUtil.addPair("stack_trace", stackTrace, this)
        }
        errorInfo?.let { add(Pair("error_code", errorInfo.getErrorCode())) }
    }.flatMap { listOf(it.first, it.second) }.toTypedArray()
}

/**
 * Emits value, then throws AbortFlowException owned by this collector to stop the flow; it never
 * returns normally.
 */
suspend fun <T> FlowCollector<T>.emitAndAbort(value: T): Nothing {
    emit(value)
    throw AbortFlowException(this)
}

/** Returns the last element reached from [start] towards [end] with the given [step]. */
fun progressionLastElement(start: Int, end: Int, step: Int): Int {
    // When start is below end, end is pulled back to the last reachable value: start 0, end 10,
    // step 3 gives 10 minus 1, so 9.
    var last = end
    if (step > 0) {
        if (start < end) {
            last -= positiveMod(positiveMod(end, step) - positiveMod(start, step), step)
        }
    } else {
        if (step >= 0) {
            throw IllegalArgumentException("Step is zero.")
        }
        // Mirror case: start 10, end 1, step -4 gives mods 2 and 1, so last is 2.
        if (start > end) {
            val stepSize = -step
            last += positiveMod(positiveMod(start, stepSize) - positiveMod(end, stepSize), stepSize)
        }
    }
    return last
}

/**
 * Unlike %, the result is never negative for a positive divisor: -7 mod 3 gives 2.
 */
private fun positiveMod(value: Int, divisor: Int): Int {
    val mod = value % divisor
    return if (mod < 0) mod + divisor else mod
}

/*
 * Pairs a callback whose invoke only casts its argument with two static helpers that pass a
 * message with an exception's text to w7.a and build class-name strings.
 */
package util.misc

import com.chartboost.sdk.impl.w7

class ErrorReporter(messageProvider: t8.b_2.a_2, errorMessage: String, p1: Long, p2: Long) : na.r_2.a_2 {
    override fun invoke(listener: Any?) {
        // Only checks that the listener has the expected type.
        listener as t8.b_2
    }

    companion object {
        fun logWarning(s1: String, s2: String, prefix: String, e: Exception, message: String) {
            w7.a(message, prefix + e.toString())
        }

        /**
         * For an Int and "X" this gives "java.lang.IntegerX".
         */
        fun classNameWith(number: Number, className: String): String {
            return number.javaClass.getName() + className
        }
    }
}

package com.jalralix.twins.debug

import logging.a_2

/**
 * Adapts the logger to a plain error callback; the throwable is passed on as is.
 */
object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        a_2.a.i(e)
    }
}

/*
 * Logs any throwable at warning level through Timber, without rethrowing it.
 */
package com.jalralix.twins.debug

import timber.log.Timber

object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.w(e)
    }
}

package logging

import timber.log.Timber

/**
 * The app's log calls; each goes to Timber, whose trees TimberInitializer plants at start.
 */
object Logger {

    fun d(message: String) {
        Timber.d(message)
    }

    fun debug(message: String) {
        Timber.d(message)
    }

    fun log(message: String) {
        Timber.d(message)
    }

    fun e(t: Throwable, message: String) {
        Timber.e(t, message)
    }

    fun error(t: Throwable) {
        Timber.e(t)
    }
}

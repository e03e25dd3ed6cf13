package suppression

import java.lang.reflect.Method

open class SuppressionHelper {
    /**
     * Appends the specified exception to the exceptions that were
     * suppressed in order to deliver [cause], when `Throwable.addSuppressed` is available.
     *
     * @param cause The primary exception to add suppressed exception to.
     * @param exception The suppressed exception to add to the [cause].
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        AddSuppressedHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    private object AddSuppressedHolder {
        val addSuppressedMethod: Method? =
            Throwable::class.java.methods.firstOrNull {
                if (it.name == "addSuppressed") {
                    val params: Array<Class<*>> = it.parameterTypes
                    if (params.size == 1 && params[0] == Throwable::class.java) {
                        return@firstOrNull true
                    }
                }
                return@firstOrNull false
            }

        private val getSuppressedMethod: Method? =
            Throwable::class.java.methods.firstOrNull {
                return@firstOrNull it.name == "getSuppressed"
            }
    }
}

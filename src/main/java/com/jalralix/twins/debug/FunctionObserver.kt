package com.jalralix.twins.debug

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (String) -> Unit) : Observer<String>, FunctionAdapter {
    override fun onChanged(t: String) {
        function.invoke(t)
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers of one lambda compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.functionDelegate
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return function.hashCode()
    }
}

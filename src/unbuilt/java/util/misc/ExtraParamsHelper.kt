/*
 * Looks up a named entry in sdk.settings.extraParameters and builds a StringBuilder that starts
 * with the given function name.
 */
package util.misc

import com.applovin.impl.sdk.n_2

object ExtraParamsHelper {
    fun getExtraParameter(sdk: n_2, paramName: String): Any? {
        return sdk.settings.extraParameters[paramName]
    }

    fun buildStringChecked(p1: String, message: String, functionName: String): StringBuilder {
        return StringBuilder(functionName)
    }
}

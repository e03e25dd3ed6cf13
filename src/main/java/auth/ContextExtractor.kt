/*
 * Holds a function value that maps a ContextResponse to its context field.
 */
package auth

import com.talvotix.sdk.network.model.ContextResponse

internal object ContextExtractor {
    val CONTEXT = { it: ContextResponse -> it.context }
}

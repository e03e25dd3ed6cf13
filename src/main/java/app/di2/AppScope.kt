/*
 * Wraps a given CoroutineContext as a CoroutineScope whose toString shows that context.
 */
package app.di2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

class AppScope(
    override val coroutineContext: CoroutineContext
) : CoroutineScope {

    override fun toString(): String = "AppScope(coroutineContext=$coroutineContext)"
}

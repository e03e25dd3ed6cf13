/*
 * Adapts a two-argument Kotlin function to Java's BiConsumer by forwarding accept.
 */
package analytics

import java.util.function.BiConsumer

class FunctionBiConsumer<T, U>(private val function: (T, U) -> Unit) : BiConsumer<T, U> {
    override fun accept(t: T, u: U) {
        function(t, u)
    }
}

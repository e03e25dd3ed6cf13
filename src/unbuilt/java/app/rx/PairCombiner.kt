/*
 * Stateless BiFunction that combines its two arguments into a Kotlin Pair, keeping their order.
 */
package app.rx

import app.rx.functions.BiFunction

internal object PairCombiner : BiFunction<Any, Any, Any> {

    override fun apply(t1: Any, t2: Any): Any {
        return Pair(t1, t2)
    }
}

/*
 * Lets a one-argument Boolean function act as an RxJava Predicate; any other source throws.
 */
package app.consent

import io.reactivex.rxjava3.functions.Predicate

internal class PredicateAdapter(val source: Any): Predicate<Any> {
    override fun test(p0: Any): Boolean {
        return (source as (Any) -> Boolean).invoke(p0)
    }
}

package app.consent

import io.reactivex.rxjava3.functions.Predicate

/**
 * Adapts a Boolean function to an RxJava Predicate; eventTime must be a function taking one
 * argument and returning Boolean, otherwise the cast throws.
 */
internal class EventAdapter(val eventTime: Any) : Predicate<Any> {
    override fun test(p0: Any): Boolean {
        return (eventTime as (Any) -> Boolean).invoke(p0)
    }
}

/*
 * Wraps NotFunction as an RxJava Predicate, so items pass only when their Boolean is false.
 */
package app.session

import io.reactivex.rxjava3.functions.Predicate

class PredicateAdapter(val function: NotFunction) : Predicate<Any> {
    override fun test(p0: Any): Boolean {
        return function.invoke(p0)
    }

}

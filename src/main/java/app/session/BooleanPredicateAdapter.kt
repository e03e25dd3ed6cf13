/*
 * Wraps IdentityFunction as an RxJava Predicate, so each item passes only if it is Boolean true.
 */
package app.session

import io.reactivex.rxjava3.functions.Predicate

class BooleanPredicateAdapter(val function: IdentityFunction) : Predicate<Any> {
    override fun test(p0: Any): Boolean {
        return function.invoke(p0)
    }

}

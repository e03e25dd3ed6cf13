package app.session

import xj.p_2

/**
 * Returns a Boolean input unchanged. A non-Boolean input throws ClassCastException.
 */
class BooleanPredicateAdapter(val function: IdentityFunction) : p_2<Any?> {
    override fun test(p0: Any?): Boolean {
        return function.invoke(p0)
    }

}

package app.session

import xj.p_2

/**
 * Returns the negation of a Boolean input. A non-Boolean input throws.
 */
class PredicateAdapter(val function: NotFunction) : p_2<Any?> {
    override fun test(p0: Any?): Boolean {
        return function.invoke(p0)
    }

}

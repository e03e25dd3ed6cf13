package app.core

import io.reactivex.rxjava3.functions.BiFunction
internal class CampaignsCombiner<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {

    // passes the campaigns context on, the first value only triggers it
    override fun apply(t1: T1, t2: T2): R {
        // Unchecked cast: R must be bound to T2's type, or the caller fails where it uses the
        // result.
        return t2 as R
    }
}

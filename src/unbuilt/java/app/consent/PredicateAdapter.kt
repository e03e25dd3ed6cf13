package app.consent

import com.yandex.mobile.ads.impl.ep1
import com.yandex.mobile.ads.impl.kt1
import com.yandex.mobile.ads.impl.pp1
import functions.Predicate2

internal class PredicateAdapter(val source: Any): Predicate2<Any>, kt1 {
    override fun a(): Map<*, *> {
        return pp1.c(source as ep1)
    }

    override fun test(p0: Any): Boolean {
        // Throws ClassCastException unless source is a function taking one argument and returning
        // Boolean.
        return (source as (Any) -> Boolean).invoke(p0)
    }
}

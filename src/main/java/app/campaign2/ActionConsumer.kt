/*
 * Adapts a Kotlin function into an RxJava error consumer that forwards each throwable unchanged.
 */
package app.campaign2

import io.reactivex.rxjava3.functions.Consumer
/** Consumes error calling [function]. */
class ActionConsumer(
    private val function: (Throwable?) -> Unit
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        function(t)
    }
}

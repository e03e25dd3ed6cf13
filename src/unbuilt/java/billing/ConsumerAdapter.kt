/*
 * Wraps a Kotlin lambda as a Consumer, and accept passes each value to it.
 */
package billing

import functions.Consumer

class ConsumerAdapter<T>(private val action: (T) -> Unit) : Consumer<T> {

    override fun accept(t: T) {
        action(t)
    }
}

/*
 * Lets a Kotlin function serve as an RxJava Consumer, dropping whatever the function returns.
 */
package purchases

import io.reactivex.rxjava3.functions.Consumer

class ResultCallback(
  private val function: (Any?) -> Any?,
) : Consumer<Any> {

  override fun accept(value: Any) = function.invoke(value).let {}
}

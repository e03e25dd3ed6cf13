package purchases

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class ResponseCallback(
  private val function: (Any?) -> Any?,
) : Consumer<Any>, Function<Any, Any> {

  override fun accept(value: Any) = function.invoke(value).let {}

  /**
   * The cast throws unless the function's result is an ObservableSource.
   */
  override fun apply(value: Any): Any = function.invoke(value) as ObservableSource<*>
}

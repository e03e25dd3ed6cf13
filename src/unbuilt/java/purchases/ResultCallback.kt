package purchases

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.billing.subscription.SubscriptionBillingTask

class ResultCallback(
  private val function: (Any?) -> Any?,
) : Consumer<Any>, Function<Any, Any> {

  override fun accept(value: Any) = function.invoke(value).let {}

  /**
   * The cast throws unless the function returns a SubscriptionBillingTask.Result.
   */
  override fun apply(value: Any): Any = function.invoke(value) as SubscriptionBillingTask.Result
}

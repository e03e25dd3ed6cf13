package purchases

import app.billing.subscription.SubscriptionBillingTask

class ResultCallback(
  private val function: (Any?) -> Any?,
) : xj.g_2<Any?>, xj.o_2<Any?, Any?> {

  override fun accept(value: Any?) = function.invoke(value).let {}

  /**
   * The cast throws unless the function returns a SubscriptionBillingTask.Result.
   */
  override fun apply(value: Any?): Any? = function.invoke(value) as SubscriptionBillingTask.Result
}

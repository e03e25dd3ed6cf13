package purchases

class ResponseCallback(
  private val function: (Any?) -> Any?,
) : xj.g_2<Any?>, xj.o_2<Any?, Any?> {

  override fun accept(value: Any?) = function.invoke(value).let {}

  /**
   * The cast throws unless the function's result is a tj.r_2.
   */
  override fun apply(value: Any?): Any? = function.invoke(value) as tj.r_2<*>
}

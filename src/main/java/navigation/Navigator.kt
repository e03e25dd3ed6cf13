/*
 * Receives each batch exactly as passed to one dispatch call.
 */
package navigation

interface Navigator {

    fun navigate(commands: Array<out Command?>)

}

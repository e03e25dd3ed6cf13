/*
 * Contract for attaching and detaching the Navigator that receives dispatched commands.
 */
package navigation

interface NavigatorHolder {

    fun setNavigator(navigator: Navigator)

    fun removeNavigator()

}

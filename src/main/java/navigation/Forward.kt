/*
 * A command carrying a non-null Screen, passed to a Navigator.
 */
package navigation

data class Forward(val screen: Screen) : Command

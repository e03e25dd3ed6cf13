/*
 * A command carrying a non-null Screen that is handed to a Navigator.
 */
package navigation

data class Replace(val screen: Screen) : Command

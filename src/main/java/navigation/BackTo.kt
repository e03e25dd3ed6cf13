/*
 * A command carrying a target Screen, which may be null.
 */
package navigation

data class BackTo(val screen: Screen?) : Command

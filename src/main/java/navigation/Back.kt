/*
 * A command with no data, dispatched to a Navigator.
 */
package navigation

class Back : Command

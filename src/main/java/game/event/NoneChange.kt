/*
 * A singleton change with no fields, compared by identity.
 */
package game.event

object NoneChange : Change()

/*
 * A singleton change with no fields, shared by every use.
 */
package game.event

object UnchangedChange : Change()

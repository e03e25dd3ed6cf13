/*
 * A singleton Change with no data, signalling an undo; every use shares one instance.
 */
package game.event

object UndoChange : Change()

/*
 * A singleton Event2 with no data that requests an undo; every use shares one instance.
 */
package game.event

object UndoEvent : Event2()

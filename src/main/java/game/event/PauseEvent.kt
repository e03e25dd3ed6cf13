/*
 * A singleton Event2 for pausing; because it is an object, every use shares the same instance.
 */
package game.event

object PauseEvent : Event2()

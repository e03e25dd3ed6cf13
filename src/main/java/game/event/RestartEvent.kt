/*
 * A singleton Event2 that requests a restart and carries no data, so every reference is the same
 * instance.
 */
package game.event

object RestartEvent : Event2()

/*
 * A stateless singleton event, so every dispatch uses this one instance.
 */
package game.event

object ClearEvent : Event2()

/*
 * A data-free singleton change that every use shares as one instance.
 */
package game.event

object IdleChange : Change()

/*
 * Maps a field to its state, exposed as a function returning Any.
 */
package app.move

import game.event.Field

object HasStepPredicate : Function1<Field, Any> {
    override fun invoke(p1: Field) = p1.state
}

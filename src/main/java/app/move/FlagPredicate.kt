/*
 * Passes any field when flag is true, and otherwise only selectable fields.
 */
package app.move

import game.event.Field

class FlagPredicate(private val flag: Boolean) : Function1<Field, Boolean> {
    override fun invoke(field: Field) = if (flag) true else field.selectable
}

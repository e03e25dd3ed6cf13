/*
 * An Event2 that requests a slide in one Direction, which is stored in the property named type.
 */
package game.event

import app.geometry.Direction

data class SlideEvent(val type: Direction) : Event2()

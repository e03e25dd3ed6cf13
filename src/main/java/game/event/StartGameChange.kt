/*
 * A Change that carries the full grid of Field cells a new game starts with.
 */
package game.event

import app.geometry.Grid

data class StartGameChange(val field: Grid<Field>) : Change()

package game.event

import app.geometry.Grid

/**
 * A Change that carries a full Field grid, the same payload type that StartGameChange carries.
 */
data class ThemeChange(val field: Grid<Field>) : Change()

/*
 * Marks one tile, by its board position, as the tutorial highlight.
 */
package com.jalralix.twins.tutorial

import app.geometry.TilePosition

data class TileClickHighlight(val tilePosition: TilePosition) : TutorialHighlight()

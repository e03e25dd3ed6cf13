/*
 * Wraps one tile path, and equality follows that path's own equals.
 */
package game.event

import tiles.path.TilePath

data class Hint(val path: TilePath)

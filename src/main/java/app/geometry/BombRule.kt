/*
 * Wraps the list of BombInfo entries held by a LevelScheme's bomb rule.
 */
package app.geometry

data class BombRule(val bombs: List<BombInfo>)

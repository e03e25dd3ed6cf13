/*
 * Holds the starting step and frequency settings for level rollback.
 */
package app.geometry

data class RollbackRule(val fromStep: Int, val frequency: Int)

/*
 * Groups a step, a chest, a step-increment flag and a nullable collected chest.
 */
package app.chest

data class LevelChestStatus(val step: Int, val chest: Chest, val isStepIncremented: Boolean, val collectedChest: Chest?)

package analytics

import app.booster2.BoosterType

/**
 * What the booster events report about the level in play when a booster is used or found empty.
 */
data class BoosterAnalyticParams(
    val currentLevelIndex: Int,
    val nextLevelIndex: Int,
    val appLaunchLabel: String?,
    val boosterType: BoosterType,
    val gradeType: Int,
)

/**
 * Writes the parameters every booster event shares; the booster type is left to the caller.
 */
val boosterParamsWriter: (AnalyticEvent, BoosterAnalyticParams) -> Unit = { event, params ->
    event.putInt(params.currentLevelIndex, "level_number")
    event.putInt(params.nextLevelIndex, "level_max")
    event.putInt(params.gradeType, "grade")
    event.putNotificationId(params.appLaunchLabel)
}

/*
 * Tags an event with a booster's analytics name, the level number and the level name as
 * notification id. It leaves the flags unchanged.
 */
package analytics

import app.booster2.BoosterType

class LevelFinishEvent(
    private val eventType: BoosterType,
    private val levelNumber: Int,
    private val levelName: String?
): (AnalyticEvent) -> Unit {

    override fun invoke(event: AnalyticEvent) {
        event.putString("type", eventType.boosterTypeName())
        event.putInt(levelNumber, "level_number")
        event.putNotificationId(levelName)
    }
}

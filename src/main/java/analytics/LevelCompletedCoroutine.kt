/*
 * When a level is completed, reads counters from the events manager, the level repository and the
 * data store, then logs two "level_completed" events built from them. It then logs milestone
 * events. At ten fixed level numbers it logs a once-per-install "ua_level_completed_N" event plus
 * a fixed token event, using a stored flag that is read and written through runBlocking. At every
 * fifth level it logs a first-day or a regular completion event. If the repository has no last
 * level, nothing at all is logged.
 */
package analytics

import com.jalralix.twins.seasons.themes.ThemeCategory
import com.jalralix.twins.utils.isFirstDay
import kotlinx.coroutines.runBlocking
import app.levels.entities.Level2

internal class LevelCompletedCoroutine(
    private val eventsManager: EventsManager,
    private val levelData: Level2,
    private val theme: ThemeCategory,
    private val completeTime: Long,
    private val levelTime: Long,
    private val failedMatches: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        val attempts = eventsManager.levelRepository.getAttempts(levelData.id)
        // A null last level ends the method here, before any event is logged.
        val maxLevel = eventsManager.levelRepository.getLastLevel() ?: return
        val analytics = eventsManager.analytics
        val isFirstDay = isFirstDay(eventsManager.generalDataStore)
        // levelIndex is zero-based, so index 9 is reported as level 10; maxLvl below uses the same
        // shift.
        val levelNumber = levelData.levelIndex + 1
        val category = theme.id
        val hints = eventsManager.hintsUsed
        val swaps = eventsManager.wandsUsed
        val shuffles = eventsManager.shufflesUsed
        val themes = eventsManager.themesUsed
        val continues = eventsManager.revivesUsed
        val maxLvl = maxLevel.levelIndex + 1
        val difficulty = eventsManager.generalDataStore.getDifficultyGrade()
        val launchInfo = eventsManager.appLaunchInfoHolder.label
        analytics.logEvent(
            "level_completed",
            LevelCompleteEvent2(
                levelNumber,
                category,
                attempts,
                hints,
                shuffles,
                swaps,
                themes,
                continues,
                completeTime,
                levelTime,
                failedMatches,
                maxLvl,
                difficulty,
                launchInfo
            )
        )

        analytics.logEvent(
            "level_completed",
            LevelGradeEvent(
                difficulty,
                levelNumber,
                launchInfo
            )
        )


        // The values are distinct, so a level matches at most one entry; level 30 matches only 30.
        val adEvents = listOf(10, 15, 30, 50, 70, 100, 150, 200, 250, 300)
        for (event in adEvents) {
            val eventName = "ua_level_completed_$event"
            if (levelNumber == event) {
                // Milestone events are reported only once per install
                val completed = runBlocking {
                    OneTimeEventCheck(analytics, eventName).isOneTimeEventTracked()
                }
                if (!completed) {
                    analytics.logEvent(eventName, CallbackEventInit(null ,event))
                    val adTokens = when (event) {
                        10 -> "mo4iso"
                        15 -> "qekv81"
                        30 -> "nzsoca"
                        50 -> "z579hg"
                        70 -> "2u1w92"
                        100 -> "1v16dg"
                        150 -> "8om851"
                        200 -> "bhz8pv"
                        250 -> "hpdc2e"
                        300 -> "s5wanq"
                        else -> ""
                    }
                    // The else branch gives an empty name, but this line is only reached with one
                    // of the listed values.
                    analytics.logEvent(adTokens, ResetAdjustEvent)
                    // The flag is set only after both events are logged, so if logging throws, the
                    // milestone stays unmarked and can be reported again.
                    runBlocking {
                        OneTimeEventSetter(analytics, eventName).setOneTimeEventTracked()
                    }
                }
            }
        }
        // Level 25 gives "level_completed_d0_25" on the first day and "level_completed_25" after
        // it.
        if (levelNumber % 5 == 0) {
            val event = when {
                isFirstDay -> "level_completed_d0_$levelNumber"
                else -> "level_completed_$levelNumber"
            }

            // Only first-day names for levels 5 to 50 have a token; every other name maps to null.
            val token = when (event) {
                "level_completed_d0_5" -> "pveosd"
                "level_completed_d0_10" -> "9xrpmb"
                "level_completed_d0_15" -> "ccc86y"
                "level_completed_d0_20" -> "uka8yc"
                "level_completed_d0_25" -> "xp0t07"
                "level_completed_d0_30" -> "re66jf"
                "level_completed_d0_35" -> "cwx5t2"
                "level_completed_d0_40" -> "gv3knh"
                "level_completed_d0_45" -> "ba05mc"
                "level_completed_d0_50" -> "6xt7q8"
                else -> null
            }
            when {
                // First day: the event is logged with ClearFlagEvent, then the token event with
                // ResetEvent when a token exists.
                isFirstDay -> {
                    analytics.logEvent(event, ClearFlagEvent)
                    token?.let {
                        analytics.logEvent(it, ResetEvent)
                    }
                }
                else -> {
                    // After the first day, only the plain event is logged and no token event
                    // follows.
                    analytics.logEvent(event, EmptyEvent)
                }
            }
        }
    }
}

/*
 * Saves the level after levelState's index as the last played level index in the events manager's
 * general data store.
 */
package analytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.prefs.SetLastPlayedLevelIndexAction
import app.levels.entities.Level2

class NewLevelEventLambda(
    private val eventsManager: EventsManager,
    private val levelState: Level2
) {
    suspend operator fun invoke() {
        val generalDataStore = eventsManager.generalDataStore
        // Stores the level after levelState.levelIndex, e.g. index 4 is saved as played index 5.
        val playedLevelIndex = levelState.levelIndex + 1
        // The write runs on Dispatchers.IO, and invoke suspends until the action finishes.
        withContext(Dispatchers.IO) {
            SetLastPlayedLevelIndexAction(generalDataStore, playedLevelIndex)()
        }
    }
}

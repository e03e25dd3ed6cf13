package analytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import level.LevelState

class NewLevelEventLambda(
    private val eventsManager: EventsManager,
    private val levelState: LevelState
) {
    suspend operator fun invoke() {
        val generalDataStore = eventsManager.generalDataStore
        // Stores the level after levelState.number, e.g. number 4 is saved as played index 5.
        val playedLevelIndex = levelState.number + 1
        // The save runs on the IO dispatcher.
        withContext(Dispatchers.IO) {
            generalDataStore.savePlayedLevelIndex(playedLevelIndex)
        }
    }
}

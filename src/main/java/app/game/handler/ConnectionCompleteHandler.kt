/*
 * After a connection completes, reads a debug setting and ends the game as a win when it holds.
 * The handler returns true whenever a board exists, even if nothing is emitted.
 */
package app.game.handler

import com.jalralix.twins.debug.DebugDataStore
import com.jalralix.twins.debug.FinishAfterConnectFlow
import game.event.Event2
import game.event.FinishGameChange
import game.event.GameOverReason
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

class ConnectionCompleteHandler @Inject constructor(debugDataStore: DebugDataStore) : EventHandlerBase() {
    val debugDataStore = debugDataStore

    override fun handle(ev: Event2): Boolean {
        state ?: return false

        // Blocks to read the debug flag that decides whether the game ends as a win
        val shouldFinish = runBlocking {
            val dataStore = debugDataStore.dataStore
            val data = dataStore.data
            val finishFlow = FinishAfterConnectFlow(
                data,
                debugDataStore
            )
            // first() suspends until the flow yields a value, so the surrounding runBlocking holds
            // the calling thread until the data store delivers one.
            finishFlow.first()
        }

        if (shouldFinish) {
            host.emit(FinishGameChange(GameOverReason.Win))
        }
        return true
    }
}

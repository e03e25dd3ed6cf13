/*
 * Keeps the stored max level number and the campaign service's analytics max level in step. On
 * construction it seeds the store with level 1 when nothing positive is stored. It then sets the
 * level mode and max level on the campaign service's analytics tracker.
 */
package analytics

import app.campaign.GandalfHolder
import app.di2.AppScope
import app.prefs.MaxLevelNumberFlow
import app.prefs.setMaxLevelNumber
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.prefs.GeneralDataStore
import app.stats.LevelRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.EmptyCoroutineContext

@Singleton
class GandalfLevelTracker @Inject constructor(
    val appScope: AppScope,
    val levelRepository: LevelRepository,
    val gandalfHolder: GandalfHolder,
    val dataStore: GeneralDataStore,
) {

    init {
        // Nothing stored yet: start from level 1
        if (maxLevel() <= 0) {
            // Blocks the constructing thread until the write returns, so the store is seeded
            // before maxLevel() is read again below.
            runBlocking(EmptyCoroutineContext) {
                dataStore.setMaxLevelNumber(1)
            }
        }

        val gandalf = gandalfHolder.campaignService
        gandalf.analyticsTracker.levelState.mode = "default"
        gandalf.setAnalyticsMaxLevel(maxLevel())
    }

    /**
     * Blocks the calling thread until the max level flow yields its first value.
     */
    fun maxLevel(): Int =
        runBlocking(EmptyCoroutineContext) { MaxLevelNumberFlow(dataStore.dataStore.data, dataStore).first() }

}

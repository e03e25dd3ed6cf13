package app.prefs

import app.booster2.BoosterType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StoreCleaner @Inject constructor(
    val store: GeneralDataStore,
) {

    /** Brings the stored data up to the current data store version, one version at a time. */
    suspend fun migrate() {
        MigrationInitContinuation(this).init()
    }

    // Copies a stored WAND count over to FREEZE, then drops the WAND entry.
    suspend fun migrate_1_to_2() {
        val wandRemainingCountKey = store.countKey(BoosterType.WAND)

        val lastWandRemainingCount = BoosterCountFlow(
            store.dataStore.data,
            wandRemainingCountKey,
            -1
        ).first()

        // -1 is the default when no WAND count is stored, so there is nothing to move.
        if (lastWandRemainingCount == -1) return

        withContext(Dispatchers.IO) {
            SetBoosterCountAction(store, BoosterType.FREEZE, lastWandRemainingCount)()
        }

        // FREEZE is written before WAND is removed, so a failed write leaves the WAND count in
        // place.
        withContext(Dispatchers.IO) {
            RemoveBoosterCountAction(store, wandRemainingCountKey)()
        }
    }
}

package app.prefs

import kotlinx.coroutines.flow.first

class MigrationInitContinuation {

    private val manager: StoreCleaner

    constructor(manager: StoreCleaner) {
        this.manager = manager
    }

    suspend fun init() {
        val store = manager.store
        var v = DataStoreVersionFlow(store.dataStore.data, store).first()

        // Step up one version at a time, storing each version reached
        while (v < 2) {
            // Version 0 runs no migration. It is only stepped up to the next version.
            if (v == 1) {
                manager.migrate_1_to_2()
            }
            v += 1
            store.setDataStoreVersion(v)
        }
    }
}

/*
 * Forwards the version 1 to 2 migration to the held StoreCleaner.
 */
package app.prefs

class MigrateContinuation {

    private val owner: StoreCleaner

    constructor(owner: StoreCleaner) {
        this.owner = owner
    }

    suspend fun migrate_1_to_2() {
        owner.migrate_1_to_2()
    }
}

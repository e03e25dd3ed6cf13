/*
 * Takes a one-time snapshot of a tutorial's shown flag: it suspends until the manager's datastore
 * flow yields its first value, then returns that value.
 */
package com.jalralix.twins.tutorial

import app.prefs.InGameTutorialShownFlow
import kotlinx.coroutines.flow.first

class IsTutorialShownJob(
    private val manager: InGameTutorialManager,
    private val type: TutorialType
) {

    suspend fun execute(): Boolean {
        return InGameTutorialShownFlow(
            manager.generalDataStore.dataStore.data,
            manager.generalDataStore,
            type
        ).first()
    }

}

/*
 * Writes the held Float under the store's levelTimeMultiplierKey; SetLevelTimeMultiplierJob calls
 * it inside a DataStore edit.
 */
package com.jalralix.twins.debug

import androidx.datastore.preferences.core.MutablePreferences

internal class SetLevelTimeMultiplierAction(
    private val store: DebugDataStore,
    private val value: Float,
) {
    operator fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[store.levelTimeMultiplierKey] = value
    }
}

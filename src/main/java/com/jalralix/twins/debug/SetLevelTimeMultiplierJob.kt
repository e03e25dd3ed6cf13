/*
 * Suspends until the fragment's DataStore edit has run SetLevelTimeMultiplierAction, which writes
 * the value under levelTimeMultiplierKey.
 */
package com.jalralix.twins.debug

import androidx.datastore.preferences.core.edit

internal class SetLevelTimeMultiplierJob(
    private val fragment: DebugTweaksFragment,
    private val value: Float,
) {

    suspend operator fun invoke() {
        with(fragment.debugDataStore) {
            // this@with hands the action the DebugDataStore itself, not the inner DataStore.
            dataStore.edit { preferences ->
                SetLevelTimeMultiplierAction(
                    store = this@with,
                    value = value,
                ).invoke(preferences)
            }
        }
    }
}

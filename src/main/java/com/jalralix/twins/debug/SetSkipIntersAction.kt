/*
 * Writes the held Boolean under the store's skipIntersKey, for use as the body of a preferences
 * edit.
 */
package com.jalralix.twins.debug

import androidx.datastore.preferences.core.MutablePreferences

internal class SetSkipIntersAction(
    private val store: DebugDataStore,
    private val value: Boolean,
) {
    operator fun invoke(preferences: MutablePreferences) {
        preferences[store.skipIntersKey] = value
    }
}

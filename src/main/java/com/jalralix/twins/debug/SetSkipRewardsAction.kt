/*
 * Writes the held Boolean under the store's skipRewardsKey, for use as the body of a preferences
 * edit.
 */
package com.jalralix.twins.debug

import androidx.datastore.preferences.core.MutablePreferences

internal class SetSkipRewardsAction(
    private val store: DebugDataStore,
    private val value: Boolean,
) {
    operator fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[store.skipRewardsKey] = value
    }
}

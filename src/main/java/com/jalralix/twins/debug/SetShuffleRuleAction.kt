/*
 * Writes the held Int under the store's shuffleRuleKey, for use as the body of a preferences edit.
 */
package com.jalralix.twins.debug

import androidx.datastore.preferences.core.MutablePreferences

internal class SetShuffleRuleAction(
    private val store: DebugDataStore,
    private val value: Int,
) {
    operator fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[store.shuffleRuleKey] = value
    }
}

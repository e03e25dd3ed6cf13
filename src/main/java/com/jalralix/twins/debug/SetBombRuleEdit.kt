/*
 * Writes a fixed bomb rule value into a mutable preferences object on each call, in the shape of a
 * DataStore edit transform.
 */
package com.jalralix.twins.debug

import androidx.datastore.preferences.core.MutablePreferences

class SetBombRuleEdit(private val dataStore: DebugDataStore, private val value: Int) {

     suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[dataStore.bombRuleKey] = value
    }
}

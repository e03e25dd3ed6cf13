/*
 * Saves a count for one booster type, using a key chosen from that type.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.booster2.BoosterType

/**
 * 道具数量
 */
suspend fun GeneralDataStore.setBoosterCount(
    boosterType: BoosterType,
    count: Int
) : Preferences {
    // The key is looked up before editing, and the new count overwrites any value stored under it.
    val key = this.countKey(boosterType)
    return dataStore.edit { preferences ->
        preferences[key]  = count
    }
}

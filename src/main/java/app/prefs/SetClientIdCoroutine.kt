/*
 * Saves the client ID under the store's client ID key.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/**
 * 设置客户端ID
 */
suspend fun GeneralDataStore.setClientId(
    clientId: String
) : Preferences{
    // Any earlier ID is overwritten, and the updated snapshot is returned.
    return this.dataStore.edit { preferences ->
        preferences[this.clientIdKey] = clientId
    }
}

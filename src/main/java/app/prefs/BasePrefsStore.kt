package app.prefs

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

abstract class BasePrefsStore(context: Context, fileName: String) {
    // Preferences file named by fileName, resolved once against the given context
    private val Context.dataStoreProperty by preferencesDataStore(fileName)

    /**
     * Keep one instance per fileName, since DataStore rejects two active stores on one file.
     */
    val dataStore: DataStore<Preferences> = context.dataStoreProperty
}

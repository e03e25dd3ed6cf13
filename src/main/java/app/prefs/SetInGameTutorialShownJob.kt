/*
 * Writes true under the key for one tutorial type, marking it as shown.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.jalralix.twins.tutorial.TutorialType

class SetInGameTutorialShownJob(
    private val store: GeneralDataStore,
    private val tutorial: TutorialType
) {

    /**
     * Returns the preferences snapshot after the edit completes.
     */
    suspend fun execute(): Preferences {
        return store.dataStore.edit { settings ->
            settings[store.inGameTutorShownKey(tutorial)] = true
        }
    }

}

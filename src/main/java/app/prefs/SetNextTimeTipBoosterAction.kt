/*
 * A one-shot action that stores the chosen booster as a string under nextTimeTipBoosterKey.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.booster2.BoosterType

class SetNextTimeTipBoosterAction(
    private val boosterType: BoosterType,
    private val store: GeneralDataStore,
) {

    suspend operator fun invoke(): Preferences {
        // Only WAND becomes "wand". Every other BoosterType is stored as "freeze", so the string
        // cannot tell those other types apart.
        val s = if (boosterType == BoosterType.WAND) "wand" else "freeze"
        // Returns the Preferences snapshot that edit committed after the write.
        return store.dataStore.edit { preferences ->
            preferences[store.nextTimeTipBoosterKey] = s
        }
    }

}

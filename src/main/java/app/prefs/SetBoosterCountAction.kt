package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.booster2.BoosterType

class SetBoosterCountAction(
    private val store: GeneralDataStore,
    private val boosterType: BoosterType,
    private val count: Int
) {

    /** Overwrites the stored count of boosterType with count; the updated snapshot is returned. */
    suspend operator fun invoke(): Preferences {
        return store.dataStore.edit {
            it[store.countKey(boosterType)] = count
        }
    }
}

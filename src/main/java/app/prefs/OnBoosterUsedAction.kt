package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.booster2.BoosterType
import kotlinx.coroutines.flow.first

internal class OnBoosterUsedAction(
    private val store: GeneralDataStore,
    private val boosterType: BoosterType,
    private val amount: Int,
) {

    suspend operator fun invoke(): Preferences? {
        val key = store.usedCountKey(boosterType)
        val count = UsedBoosterCountFlow(store.dataStore.data, store.usedCountKey(boosterType)).first()
        // Adds amount to the total read above, so 3 recorded uses plus an amount of 2 stores 5.
        return store.dataStore.edit { preferences ->
            preferences[key] = count + amount
        }
    }

}

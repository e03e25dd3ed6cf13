package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.booster2.BoosterType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf

internal class OnBoosterUsedAction(
    private val store: GeneralDataStore,
    private val boosterType: BoosterType,
    private val amount: Int,
) {

    suspend operator fun invoke(): Preferences? {
        val key = store.usedCountKey(boosterType)
        // Adds amount to the total read within the same edit, so 3 recorded uses plus an amount of 2 stores 5.
        return store.dataStore.edit { preferences ->
            val count = UsedBoosterCountFlow(flowOf(preferences), key).first()
            preferences[key] = count + amount
        }
    }

}

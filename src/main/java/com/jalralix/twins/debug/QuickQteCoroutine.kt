package com.jalralix.twins.debug

import androidx.datastore.preferences.core.edit

/**
 * Only persists the flag; the call returns after the data store edit completes.
 */
internal suspend fun QuickQteCoroutine(fragment: DebugTweaksFragment, checked: Boolean) {
    fragment.debugDataStore.dataStore.edit { SetQteDelay3sAction(fragment.debugDataStore, checked)(it) }
}

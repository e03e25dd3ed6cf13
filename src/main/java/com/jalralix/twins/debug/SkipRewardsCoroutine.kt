package com.jalralix.twins.debug

import androidx.datastore.preferences.core.edit

/**
 * Only persists the flag; the call returns after the data store edit completes.
 */
internal suspend fun SkipRewardsCoroutine(fragment: DebugTweaksFragment, checked: Boolean) {
    fragment.debugDataStore.dataStore.edit { SetSkipRewardsAction(fragment.debugDataStore, checked)(it) }
}

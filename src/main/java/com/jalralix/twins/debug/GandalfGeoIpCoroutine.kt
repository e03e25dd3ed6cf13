package com.jalralix.twins.debug

import androidx.datastore.preferences.core.edit

/**
 * The setting is stored first; the manager gets the negation, so checked keeps GeoIP on.
 */
internal suspend fun GandalfGeoIpCoroutine(fragment: DebugTweaksFragment, checked: Boolean) {
    fragment.debugDataStore.dataStore.edit { SetUseGandalfGeoIpAction(fragment.debugDataStore, checked)(it) }
    fragment.gandalfManager.turnOffGeoIP(!checked)
}

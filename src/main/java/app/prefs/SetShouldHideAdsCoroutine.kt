/*
 * Saves whether ads should be hidden as a boolean preference.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/**
 * 是否移除广告
 */
suspend fun GeneralDataStore.setShouldHideAds(
    hideAds : Boolean
) : Preferences{
    // The new flag replaces any earlier value, and the updated snapshot is returned.
    return  this.dataStore.edit { preferences ->
        preferences[this.shouldHideAdsKey] = hideAds
    }
}

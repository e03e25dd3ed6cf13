package com.jalralix.twins.debug

import android.os.Handler
import android.os.Looper
import androidx.datastore.preferences.core.edit

/**
 * If the confirmation throws or is cancelled, nothing is stored and there is no restart.
 */
internal suspend fun GandalfToggleCoroutine(fragment: DebugTweaksFragment, switchValue: Boolean) {
    fragment.confirmStagingGandalfChange()
    fragment.debugDataStore.dataStore.edit { SetUseStagingGandalfAction(fragment.debugDataStore, switchValue)(it) }
    // The setting is already written here; the restart runs on the main thread 500 ms later.
    Handler(Looper.getMainLooper()).postDelayed(fragment::restartApp, 500)
}

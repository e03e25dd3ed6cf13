/*
 * Writes a compound button's checked state into the fragment's debug data store as the
 * finish-after-first-connect setting, suspending until the store call returns.
 */
package com.jalralix.twins.debug

import android.widget.CompoundButton
import kotlinx.coroutines.CoroutineScope

class FinishAfterFirstConnectToggleHandler(private val fragment: DebugTweaksFragment) {

    suspend operator fun invoke(scope: CoroutineScope, view: CompoundButton, isChecked: Boolean) {
        fragment.debugDataStore.setFinishAfterFirstConnect(isChecked)
    }


}

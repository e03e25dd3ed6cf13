/*
 * Decides when the tutorial timer may resume from pause and resume state alone.
 */
package com.jalralix.twins.tutorial.dialog.freeze

import app.prefs.GeneralDataStore
import bomb.BaseTimeManager
import com.jalralix.twins.dialogs.DialogVisibilityCounter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import remoteconfig.RemoteConfig

class TutorialTimeManager(
    generalDataStore: GeneralDataStore,
    remoteConfig: RemoteConfig,
    dialogVisibilityCounter: DialogVisibilityCounter
) : BaseTimeManager(generalDataStore, remoteConfig, dialogVisibilityCounter) {
    /**
     * combine waits for both flows to emit once; only paused=false with resumed=true yields true.
     */
    override fun isTimerShouldBeResumed(): Flow<Boolean> {
        return combine(pausedFlow, resumedFlow) { paused, resumed -> !paused && resumed }
    }
}

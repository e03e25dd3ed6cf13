/*
 * Keeps the manager's enabled flag in step with the stored vibration setting, skipping repeated
 * values; run stays suspended for as long as collection lasts.
 */
package app.vibro

import app.prefs.VibrationEnabledFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal object VibrationInitJob {
    suspend fun run(
        manager: VibrationManager
    ) {
        val setting = VibrationEnabledFlow(
            manager.dataStore.dataStore.data,
            manager.dataStore
        ).distinctUntilChanged().distinctUntilChanged()

        setting.collect(
            VibrationSettingCollector(manager)
        )
    }
}

/*
 * Writes each emitted setting value straight into the manager's enabled flag.
 */
package app.vibro

import kotlinx.coroutines.flow.FlowCollector

internal class VibrationSettingCollector(
    private val manager: VibrationManager
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        manager.enabled = value
    }
}

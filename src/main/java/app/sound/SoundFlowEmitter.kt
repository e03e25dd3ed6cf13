/*
 * Collector for the throttled per-effect flows; each emitted effect is handed to playDirectly with
 * the stored player.
 */
package app.sound

import kotlinx.coroutines.flow.FlowCollector

class SoundFlowEmitter(
    private val soundEffectPlayer: SoundEffectPlayer2
) : FlowCollector<SoundEffect> {

    override suspend fun emit(value: SoundEffect) {
        SoundEffectPlayer2.playDirectly(soundEffectPlayer, value)
    }
}

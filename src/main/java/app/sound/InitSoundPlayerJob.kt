/*
 * Keeps the player's soundEnabled flag in step with the sound preference and the volume, and loads
 * or frees sound resources to match. Each combined value is stored on the player first; then
 * non-heavy effects are preloaded into the sound pool, or the pool and every media player are
 * released.
 */
package app.sound

import app.prefs.SoundEnabledPrefFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class InitSoundPlayerJob(private val player: SoundEffectPlayer2) {
    suspend fun run() {
        SoundEnabledPrefFlow(player.generalDataStore.dataStore.data, player.generalDataStore)
            .distinctUntilChanged()
            .combine(player.musicVolume.volume) { soundEnabled, volume ->
                soundEnabled && volume > 0
            }
            .collect { soundEnabled ->
                player.soundEnabled = soundEnabled
                with(player.soundPool) {
                    if (soundEnabled) {
                        postToSoundThread(
                            PreloadEffectsTask(
                                this,
                                SoundEffect.values().filter { soundEffect ->
                                    !soundEffect.isHeavy
                                }
                            )
                        )
                    } else {
                        postToSoundThread(ReleasePoolTask(this))
                        with(player.mediaPlayerPool.players) {
                            forEach { player ->
                                player.release()
                            }
                            // Emptied after releasing so the pool keeps no released players.
                            clear()
                        }
                    }
                }
            }
    }
}

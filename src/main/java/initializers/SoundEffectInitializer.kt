/*
 * Initializes the sound effect player in a coroutine on its own app scope, so initialize returns
 * without waiting.
 */
package initializers

import app.sound.SoundEffectPlayer2
import app.rules.Initializer
import javax.inject.Inject
import kotlinx.coroutines.launch

class SoundEffectInitializer @Inject constructor(
    private val soundEffectPlayer: SoundEffectPlayer2
) : Initializer {
    override fun initialize() {
        soundEffectPlayer.appScope.launch { soundEffectPlayer.init() }
    }
}

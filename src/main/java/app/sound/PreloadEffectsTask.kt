/*
 * Creates the shared SoundPool on first use and loads each given effect from assets. Each effect's
 * sound ID is recorded in effectIds, where PlayEffectTask looks it up.
 */
package app.sound

import android.media.AudioAttributes
import android.media.SoundPool
import logging.Logger2

class PreloadEffectsTask(
    private val pool: SoundEffectPlayer,
    private val effects: List<SoundEffect>,
) : () -> Unit {

    override fun invoke() { pool.apply {
        // An existing pool is reused, so a repeat call only adds or replaces IDs. The pool plays
        // at most five streams at once.
        if (soundPool == null) {
            soundPool = SoundPool.Builder()
                .setMaxStreams(5)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .build()
                ).build()
        }

        val assets = context.assets
        for (effect in effects) {
            // load returns while decoding continues, so an effect played right away may be silent.
            effectIds[effect] = soundPool!!.load(assets.openFd(effect.getPath()), 1)
        }

        Logger2.forest.debug("Preloaded effects: ${effects.size}")
    }}
}

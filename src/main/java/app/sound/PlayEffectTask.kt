/*
 * Plays one loaded effect once at near-full volume; skipped if unloaded or the pool is gone.
 */
package app.sound

internal class PlayEffectTask(
    private val pool: SoundEffectPlayer,
    private val effect: SoundEffect,
) : () -> Unit {

    override fun invoke() { pool.apply {
        effectIds[effect]?.let { soundId ->
            soundPool?.play(soundId, 0.99f, 0.99f, 1, 0, 1.0f)
        }
    }}
}

/*
 * Releases the SoundPool and clears it so a later preload rebuilds one.
 */
package app.sound

internal class ReleasePoolTask(
    private val pool: SoundEffectPlayer,
) : () -> Unit {

    override fun invoke() { pool.apply {
        soundPool?.release()
        soundPool = null
    }}
}

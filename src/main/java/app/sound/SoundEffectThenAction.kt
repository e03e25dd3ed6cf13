/*
 * A no-argument function that plays the given effect through the owner, then runs the action.
 */
package app.sound

class SoundEffectThenAction(
    private val owner: SoundEffectOwner,
    private val soundEffect: SoundEffect,
    private val action: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        owner.playSoundEffect(soundEffect)
        action()
    }
}

/*
 * Helpers that route effects to the owner's player, and wrap any one-argument callback so it plays
 * the button click sound first.
 */
package app.sound

fun SoundEffectOwner.playSoundEffect(soundEffect: SoundEffect) {
    soundEffectPlayer.play(soundEffect)
}

fun <T> SoundEffectOwner.withSoundClick(listener: (T) -> Unit): (T) -> Unit {
    return { value ->
        playSoundEffect(SoundEffect.ButtonClick)
        listener.invoke(value)
    }
}

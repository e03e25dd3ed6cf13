/*
 * Click listener that plays the given sound effect through its owner, then passes the clicked view
 * to the wrapped callback.
 */
package app.sound

import android.view.View

class SoundClickListener(
    private val soundEffectOwner: SoundEffectOwner,
    private val soundEffect: SoundEffect,
    private val listener: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        soundEffectOwner.playSoundEffect(soundEffect)
        listener.invoke(v)
    }
}

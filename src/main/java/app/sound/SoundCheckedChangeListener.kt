/*
 * Wraps a checked-change callback so the given sound effect is played through the owner before the
 * wrapped listener gets the button and its new state.
 */
package app.sound

import android.view.View
import android.widget.CompoundButton

class SoundCheckedChangeListener(
    private val soundEffectOwner: SoundEffectOwner,
    private val soundEffect: SoundEffect,
    private val listener: (View, Boolean) -> Unit
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        soundEffectOwner.playSoundEffect(soundEffect)
        listener.invoke(buttonView, isChecked)
    }
}

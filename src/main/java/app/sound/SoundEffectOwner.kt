/*
 * Lets a class that supplies a SoundEffectPlayer2 attach click and checked-change listeners that
 * play an effect, the button click by default, before running the given callback.
 */
package app.sound

import android.view.View
import android.widget.CompoundButton

interface SoundEffectOwner {

    val soundEffectPlayer: SoundEffectPlayer2

    fun CompoundButton.setSoundCheckedChangeListener(
        soundEffect: SoundEffect = SoundEffect.ButtonClick,
        listener: (View, Boolean) -> Unit
    ) {
        setOnCheckedChangeListener(
            SoundCheckedChangeListener(this@SoundEffectOwner, soundEffect, listener)
        )
    }

    fun View.setSoundClickListener(
        soundEffect: SoundEffect = SoundEffect.ButtonClick,
        listener: (View) -> Unit
    ) {
        setOnClickListener(
            SoundClickListener(this@SoundEffectOwner, soundEffect, listener)
        )
    }
}

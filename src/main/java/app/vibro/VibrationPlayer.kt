package app.vibro

import android.os.Vibrator

/**
 * Abstraction for vibration playback.
 */
fun interface VibrationPlayer {
    /**
     * Plays vibration using provided [vibrator].
     */
    fun play(vibrator: Vibrator, type: VibrationType)
}

/*
 * Builds and plays a one-shot waveform vibration for each vibration type. Effects are cached by
 * enum ordinal, so each one is built only once per player. Any exception from building or playing
 * is logged, not thrown.
 */
package app.vibro

import android.annotation.SuppressLint
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import kotlin.math.ln
import kotlin.math.roundToLong
import logging.Logger2

@SuppressLint("MissingPermission")
class WaveformPlayer : VibrationPlayer {
    private val effectCache: HashMap<Int, VibrationEffect> = hashMapOf()

    override fun play(vibrator: Vibrator, type: VibrationType) {
        try {
            val effect = createEffect(type)
            vibrator.vibrate(effect)
        } catch (e: Exception) {
            Logger2.forest.errorThrowable(e)
        }
    }

    private fun createEffect(type: VibrationType): VibrationEffect =
        effectCache.getOrPut(type.ordinal) {
            // On API 30 and below, waveforms with a total of at least 100 ms and at least 50
            // segments get an extra final segment at amplitude 1.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                val timings = type.timings
                val amplitudes = type.amplitudes
                var addFinalPulse = false
                var finalLength = 0L
                val timingsPadded = timings.copyOf(timings.size + 1)
                val amplitudesPadded = amplitudes.copyOf(amplitudes.size + 1)
                val timeSum = timings.sum()
                val eventsCount = timings.size
                if (timeSum >= 100 && eventsCount >= 50) {
                    addFinalPulse = true
                    val lnSum = ln(timeSum.toDouble())
                    // Example: 50 segments totalling 1000 ms give ln(1000) ≈ 6.908, then ×0.39 −
                    // 1.53 ≈ 1.164, then ×200 ≈ 233 ms.
                    finalLength = (lnSum * 0.39 - 1.53).times(eventsCount * 4).roundToLong()
                }
                if (addFinalPulse && finalLength > 0) {
                    timingsPadded[timings.size] = finalLength
                    amplitudesPadded[amplitudes.size] = 1
                    // A repeat index of -1 plays the waveform once with no looping.
                    VibrationEffect.createWaveform(timingsPadded, amplitudesPadded, -1)
                } else {
                    VibrationEffect.createWaveform(timings, amplitudes, -1)
                }
            } else {
                VibrationEffect.createWaveform(type.timings, type.amplitudes, -1)
            }
        }
}

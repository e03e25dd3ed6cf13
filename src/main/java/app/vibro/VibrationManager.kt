/*
 * Plays haptic feedback when the stored setting allows it. The enabled flag starts false and
 * changes only while activateVibrations is collecting, so vibrate does nothing before that. The
 * vibrator service and a single WaveformPlayer are created lazily on first use.
 */
package app.vibro

import android.app.Application
import android.content.Context
import android.os.Vibrator
import app.di2.AppScope
import app.prefs.GeneralDataStore
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VibrationManager @Inject constructor(
    private val app: Application,
    val appScope: AppScope,
    val dataStore: GeneralDataStore
) {

    var enabled = false

    private val vibrator by lazy {
        app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    private val player: VibrationPlayer by lazy { WaveformPlayerFactory() }

    suspend fun activateVibrations() = VibrationInitJob.run(this)

    fun vibrate(type: VibrationType) {
        if (!enabled) {
            return
        }
        player.play(vibrator, type)
    }

    private object WaveformPlayerFactory : () -> VibrationPlayer {
        override fun invoke(): VibrationPlayer {
            return WaveformPlayer()
        }
    }
}

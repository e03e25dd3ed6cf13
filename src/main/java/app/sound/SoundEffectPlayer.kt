/*
 * Holds the SoundPool and the effect-to-ID map that the preload, play and release tasks change,
 * and can queue those tasks on one audio-priority thread.
 */
package app.sound

import android.content.Context
import android.media.SoundPool
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import java.util.EnumMap

class SoundEffectPlayer(
    val context: Context,
) {

    var soundPool: SoundPool? = null
    val effectIds = EnumMap<SoundEffect, Int>(SoundEffect::class.java)

    /**
     * The thread starts on first use and runs posts in order. So a preload posted before a play
     * finishes its load calls first.
     */
    private val handler: Handler by lazy {
        val thread = HandlerThread("FastSoundPool", Process.THREAD_PRIORITY_URGENT_AUDIO)
        thread.start()
        Handler(thread.looper)
    }

    internal fun postToSoundThread(block: () -> Unit) {
        // On Android 11+ the work goes to a dedicated audio thread, otherwise it runs in place
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            handler.post { block() }
        } else block()
    }
}

/*
 * Publishes the current music-stream volume as a StateFlow. The value is read once at construction
 * and read again whenever a system setting changes.
 */
package app.sound

import android.app.Application
import android.content.Context.AUDIO_SERVICE
import android.database.ContentObserver
import android.media.AudioManager
import android.media.AudioManager.STREAM_MUSIC
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MusicVolume @Inject constructor(
    application: Application
) {
    private val audioManager = application.getSystemService(AUDIO_SERVICE) as AudioManager

    val volume: MutableStateFlow<Int> =
        MutableStateFlow(audioManager.getStreamVolume(STREAM_MUSIC))

    init {
        // The observer covers the whole Settings.System tree, descendants included, and its
        // callbacks run on the main looper. Each change rereads the level. StateFlow ignores an
        // equal value, so changes to unrelated settings emit nothing.
        application.contentResolver.registerContentObserver(
            android.provider.Settings.System.CONTENT_URI, true,
            object : ContentObserver(Handler(Looper.getMainLooper())) {
                override fun onChange(selfChange: Boolean) {
                    volume.value =
                        audioManager.getStreamVolume(STREAM_MUSIC)
                }
            })
    }
}

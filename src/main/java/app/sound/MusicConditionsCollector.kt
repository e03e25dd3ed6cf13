/*
 * Turns each settled MusicConditions snapshot into one action on the shared player: create and
 * start, resume, pause, release, or nothing. isMusicStarted records whether playback was last
 * requested, so a snapshot with the same outcome as the previous one changes nothing.
 */
package app.sound

import android.annotation.SuppressLint
import android.app.Application
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.flow.FlowCollector

class MusicConditionsCollector(
    private val application: Application,
    private val musicPlayer: MusicPlayer,
) : FlowCollector<MusicConditions> {

    @SuppressLint("UnsafeOptInUsageError")
    override suspend fun emit(value: MusicConditions) {
        // All four gates must hold to keep a player at all. If any one fails, for example the
        // volume is 0 or a promo is showing, the else branch releases the player outright instead
        // of pausing it.
        if (value.isMusicEnabled
            && value.isVolumeTurnedOn
            && value.hasCreatedActivities
            && !value.isCompanyPromoShowing
        ) {
            if (value.isActivityResumed) {
                if (!musicPlayer.isMusicStarted) {
                    musicPlayer.isMusicStarted = true
                    // The first start builds a player that loops the bundled theme and plays once
                    // it is prepared. Later starts just resume the paused player.
                    if (musicPlayer.exoPlayer == null) {
                        musicPlayer.exoPlayer = ExoPlayer.Builder(application)
                            .build()
                        val mediaItem: MediaItem =
                            MediaItem.fromUri("file:///android_asset/sounds/main_theme.mp3")
                        musicPlayer.exoPlayer?.setMediaItem(mediaItem)
                        musicPlayer.exoPlayer?.repeatMode = Player.REPEAT_MODE_ONE
                        musicPlayer.exoPlayer?.prepare()
                        musicPlayer.exoPlayer?.playWhenReady = true
                    } else {
                        musicPlayer.exoPlayer?.playWhenReady = true
                    }
                }
            } else {
                // When the activity is not resumed, playback is only paused and the prepared
                // player is kept for a quick resume. For example, music enabled, volume 5, created
                // but not resumed leads here.
                if (musicPlayer.isMusicStarted) {
                    musicPlayer.isMusicStarted = false
                    if (musicPlayer.exoPlayer?.playWhenReady == true) {
                        musicPlayer.exoPlayer?.playWhenReady = false
                    }
                }
            }
        } else {
            musicPlayer.exoPlayer?.release()
            musicPlayer.exoPlayer = null
            musicPlayer.isMusicStarted = false
        }
    }
}

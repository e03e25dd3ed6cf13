/*
 * Plays a returning player's game with music, tap vibration and match sounds all working. It then
 * switches all three off in the settings dialog and checks that a fresh launch stays silent and
 * still. MediaPlayer instances are collected through Robolectric's create listener and read by
 * their state. The Vibrator shadow reports vibration, and music is read from the ExoPlayer of the
 * component's promoManagerProvider object. The play helper returns a (vibrated, sounded) pair, so
 * one round of taps yields both checks.
 */
package com.jalralix.twins.settings

import android.app.Application
import android.media.AudioManager
import android.os.Vibrator
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralix.twins.activity.backToLevels
import com.jalralix.twins.activity.MainActivity
import com.jalralix.twins.activity.appComponent
import com.jalralix.twins.activity.fragments
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.launchMainActivity
import com.jalralix.twins.activity.storeReturningPlayer
import com.jalralix.twins.activity.tapAJoinedPair
import com.jalralix.twins.activity.tiles
import com.jalralix.twins.activity.waitForTheBoard
import com.jalralix.twins.activity.tap
import com.jalralix.twins.seasons.themes.ThemesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import tile.connect.matching.game.R

/** Music, sounds and vibration follow the settings' switches (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class SoundSettingsTest {

    @Test
    fun musicSoundsAndVibrationStopWhenTheirSwitchesAreOff() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The music stream's volume up, which the system notes in its settings (the app watches them).
        app.getSystemService(AudioManager::class.java).setStreamVolume(AudioManager.STREAM_MUSIC, 8, 0)
        // The stream and the settings row both hold 8, so either reading gives a music volume
        // above zero.
        Settings.System.putInt(app.contentResolver, "volume_music_speaker", 8)
        // Every sound file lasts a minute.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // Filled by the create listener; play clears it, so only players created after the clear
        // are judged.
        val sounds = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, player -> sounds += player }
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        // Music is read from this object's exoPlayer; musicPlays treats a null player as not
        // playing.
        val music = appComponent().promoManagerProvider.get()
        fun musicPlays() = music.exoPlayer?.playWhenReady == true

        /** Taps a tile twice (whether the tap vibrates), then a joined pair (whether the match sounds). */
        fun play(activity: MainActivity): Pair<Boolean, Boolean> {
            val tile = tiles(activity.findViewById(R.id.gameView)).first()
            tile.performClick()
            // Read right after the first click, before the looper runs.
            val vibrated = vibrator.isVibrating
            tile.performClick()
            idleMainLooper(1000)
            // Drops every player created so far, so a match sound counts only if the pair's taps
            // create and start a player.
            sounds.clear()
            tapAJoinedPair(activity)
            // The first value is the vibration, the second is whether any new player reached
            // STARTED.
            return vibrated to sounds.any { it.state == ShadowMediaPlayer.State.STARTED }
        }

        storeReturningPlayer()
        val first = launchMainActivity()
        var activity = first.get().also { waitForTheBoard(it) }
        // Music may start after the board appears, so this waits until playWhenReady is true.
        idleMainLooper(5000) { musicPlays() }
        assertTrue(musicPlays())
        // true to true means the tap vibrated and the match started a sound.
        assertEquals(true to true, play(activity))

        // The settings, opened from the themes screen, switch all three off.
        backToLevels(activity)
        // Waits for a resumed ThemesFragment before btnSettings is looked up on the activity.
        idleMainLooper(10_000) { fragments(activity).any { it is ThemesFragment && it.isResumed } }
        tap(activity.findViewById(R.id.btnSettings))
        // Stays null until the dialog's view exists and is shown, so the wait below ends only when
        // the dialog is on screen.
        val settings = { fragments(activity).filterIsInstance<SettingsDialogFragment>().firstOrNull()?.view?.takeIf { it.isShown } }
        idleMainLooper(10_000) { settings() != null }
        for (switch in listOf(R.id.switchMusic, R.id.switchSound, R.id.switchVibration)) {
            val button = settings()!!.findViewById<CompoundButton>(switch)
            // Each switch must start checked, so one tap turns it off.
            assertTrue(button.isChecked)
            tap(button)
            idleMainLooper(1000)
        }
        // Turning music off may take effect later, so this waits until playWhenReady is no longer
        // true.
        idleMainLooper(5000) { !musicPlays() }
        assertFalse(musicPlays())

        // The next launch's game stays silent and still.
        first.pause().stop().destroy()
        activity = launchMainActivity().get().also { waitForTheBoard(it) }
        idleMainLooper(2000)
        assertFalse(musicPlays())
        // false to false means no vibration on the tap and no new player started by the match.
        assertEquals(false to false, play(activity))
    }
}

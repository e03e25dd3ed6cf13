/*
 * Drives background music from five live signals: the music setting, the music-stream volume,
 * whether activities are created, whether one is resumed, and promo events. The signals are merged
 * into one MusicConditions snapshot, settled by a debounce, and handed to
 * MusicConditionsCollector, which changes the player and started flag held on MusicPlayer. The
 * collect call suspends for as long as the flows run, so the caller's scope decides how long music
 * is managed.
 */
package app.sound

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import app.prefs.MusicEnabledFlow
import logging.Logger2

class InitMusicPlayerCoroutine(
    private val musicPlayer: MusicPlayer,
    private val application: Application
) {

    @OptIn(FlowPreview::class)
    suspend operator fun CoroutineScope.invoke() {
        try {
            // No snapshot is built until every one of the five flows has produced a value. After
            // that, a change in any flow rebuilds the snapshot. The 200 ms debounce lets bursts,
            // such as created and resumed flipping together, reach the collector as one settled
            // value. distinctUntilChanged then drops a snapshot equal to the one delivered last.
            combine(
                MusicEnabledFlow(musicPlayer.generalDataStore.dataStore.data, musicPlayer.generalDataStore)
                    .distinctUntilChanged(),
                musicPlayer.musicVolume.volume,
                musicPlayer.activityTracker.isMainCreated,
                musicPlayer.activityTracker.isMainResumed,
                musicPlayer.companyPromoObserver.events.distinctUntilChanged()
            ) { isMusicEnabled,
                isVolumeTurnedOn,
                hasCreatedActivities,
                isActivityResumed,
                isCompanyPromoShowing ->
                MusicConditions(
                    isMusicEnabled = isMusicEnabled,
                    isVolumeTurnedOn = isVolumeTurnedOn > 0,
                    hasCreatedActivities = hasCreatedActivities,
                    isActivityResumed = isActivityResumed,
                    isCompanyPromoShowing = isCompanyPromoShowing,
                )
            }
                .debounce(200L)
                .distinctUntilChanged()
                .collect(
                    MusicConditionsCollector(
                        application = application,
                        musicPlayer = musicPlayer
                    )
                )
        } catch (e: Exception) {
            // A failure anywhere in the pipeline ends collection, so the player is released and
            // the flag cleared to leave MusicPlayer with no player.
            musicPlayer.exoPlayer?.release()
            musicPlayer.exoPlayer = null
            musicPlayer.isMusicStarted = false
            Logger2.forest.errorMessage(e, "Failed to start music player.")
        }
    }
}

/*
 * Singleton that holds the shared ExoPlayer and started flag, which the music coroutine and
 * collector read and write, plus the dependencies whose flows they watch.
 */
package app.sound

import android.app.Application
import app.di2.AppScope
import app.prefs.GeneralDataStore
import com.jalralix.twins.company_promo.PromoEventHub
import com.jalralix.twins.utils.ActivityVisibilityTracker
import com.google.android.exoplayer2.ExoPlayer
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.coroutineScope

@Singleton
class MusicPlayer @Inject constructor(
    val appScope: AppScope,
    val generalDataStore: GeneralDataStore,
    val activityTracker: ActivityVisibilityTracker,
    val musicVolume: MusicVolume,
    val companyPromoObserver: PromoEventHub
) {
    var exoPlayer: ExoPlayer? = null
    var isMusicStarted = false

    /**
     * Suspends until the music pipeline ends, so the calling coroutine stays busy for that whole
     * time.
     */
    suspend fun init(application: Application) = coroutineScope {
        with(InitMusicPlayerCoroutine(this@MusicPlayer, application)) { invoke() }
    }
}

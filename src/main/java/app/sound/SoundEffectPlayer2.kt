/*
 * Plays sound effects while sound is enabled, with init running the job that sets that flag and
 * fills or empties the pools. Effects with a positive time window go through one lazily created
 * shared flow each, collected in the app scope with throttleFirst and fed to playDirectly; other
 * effects reach playDirectly at once. Heavy effects go to the media player pool, the rest to the
 * sound pool's thread.
 */
package app.sound

import android.app.Application
import app.di2.AppScope
import app.prefs.GeneralDataStore
import com.jalralix.twins.utils.runOnMainThread
import com.jalralix.twins.utils.throttleFirst
import java.util.EnumMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger2

@Singleton
class SoundEffectPlayer2 @Inject constructor(
    application: Application,
    internal val appScope: AppScope,
    internal val generalDataStore: GeneralDataStore,
    internal val musicVolume: MusicVolume
) {
    internal val soundPool = SoundEffectPlayer(application)
    internal val mediaPlayerPool = PlayerPool(application)

    /**
     * False until InitSoundPlayerJob stores its first value, so plays made before then are
     * ignored.
     */
    internal var soundEnabled = false

    // Effects with a time window are throttled through one shared flow per effect.
    private val heavySoundFlows =
        EnumMap<SoundEffect, MutableSharedFlow<SoundEffect>>(SoundEffect::class.java)

    suspend fun init() = InitSoundPlayerJob(this).run()

    fun play(soundEffect: SoundEffect) {
        runOnMainThread {
            if (soundEnabled) {
                Logger2.forest.debug("Play sound effect: $soundEffect")
                val subject = if (soundEffect.timeWindowMs > 0) {
                    // The map is only touched inside the main-thread block, and entries are never
                    // removed, so each timed effect gets one flow and one collecting coroutine.
                    heavySoundFlows[soundEffect] ?: run {
                        val subject = MutableSharedFlow<SoundEffect>(extraBufferCapacity = 1)
                        heavySoundFlows[soundEffect] = subject
                        appScope.launch {
                            subject
                                .throttleFirst(soundEffect.timeWindowMs)
                                .collect(SoundFlowEmitter(this@SoundEffectPlayer2))
                        }
                        subject
                    }
                } else {
                    null
                }
                if (subject == null) {
                    playDirectly(this@SoundEffectPlayer2, soundEffect)
                    Logger2.forest.debug("Play directly")
                } else {
                    // tryEmit never suspends; when the one extra buffer slot is full the effect is
                    // dropped rather than queued.
                    subject.tryEmit(soundEffect)
                    Logger2.forest.debug("Play through subject")
                }
            }
        }

    }

    internal companion object {
        fun playDirectly(soundEffectPlayer2: SoundEffectPlayer2, soundEffect: SoundEffect) {
            // Checked again because a throttled emission can arrive after sound has been turned
            // off.
            if (soundEffectPlayer2.soundEnabled) {
                if (soundEffect.isHeavy) {
                    try {
                        runOnMainThread(StartPlayerTask(soundEffectPlayer2.mediaPlayerPool, soundEffect))
                    } catch (e: Throwable) {
                        Logger2.forest.errorThrowable(e)
                    }
                } else {
                    with(soundEffectPlayer2.soundPool) {
                        postToSoundThread(PlayEffectTask(this, soundEffect))
                    }
                }
            }
        }
    }
}

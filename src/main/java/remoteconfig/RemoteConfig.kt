/*
 * Wraps the Firebase remote config singleton: it installs a fetch interval and defaults taken from
 * every RemoteConfigOption, fetches on each resume event unless needsFetch is set, and exposes
 * typed getters. Completed fetches emit on the updates flow, which OptionFlow turns into fresh
 * option values for observeOption callers.
 */
package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.di2.AppConfig
import app.di2.AppScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx3.asFlow
import app.lifecycle.SessionResumeTracker
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoteConfig @Inject constructor(
    appConfig: AppConfig,
    val appScope: AppScope,
    val settingsStore: SessionResumeTracker,
) {
    val firebaseConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * Twelve hours, used both as the minimum fetch interval setting and as the cache age passed to
     * fetch.
     */
    private val fetchInterval = 43200L // seconds
    /**
     * The extra buffer slot lets tryEmit from FetchCompleteListener buffer a signal without
     * suspending.
     */
    val updates = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    var needsFetch = false

    init {
        val configSettings = FirebaseRemoteConfigSettings
            .Builder()
            .setMinimumFetchIntervalInSeconds(fetchInterval)
            .build()
        firebaseConfig.setConfigSettingsAsync(configSettings)
        val defaults = RemoteConfigOption.values()
            .associate { it.key to it.defaultValue }
        firebaseConfig.setDefaultsAsync(defaults)
    }

    // Fetches the config on every resume event, unless the flag asks to skip one.
    suspend fun remoteConfigInitAction() {
        settingsStore.resumeEvents.asFlow().collect {
            if (!needsFetch) {
                fetchConfig()
            }
            // Reset after each event, so setting needsFetch to true skips exactly one fetch.
            needsFetch = false
        }
    }

    fun getFloat(option: RemoteConfigOption): Float = firebaseConfig.getDouble(option.key).toFloat()

    fun getInt(option: RemoteConfigOption): Int = firebaseConfig.getLong(option.key).toInt()

    fun observeOption(optionGetter: RemoteConfig.() -> Any): Flow<Any> {
        return OptionFlow(
            upstream = updates,
            transform = optionGetter,
            remoteConfig = this,
        ).onStart {
            // Emits the current value first, so collectors get a value before any fetch completes.
            emit(optionGetter(this@RemoteConfig))
        }
    }

    fun fetchConfig() {
        firebaseConfig
            .fetch(fetchInterval)
            .addOnCompleteListener(
                FetchCompleteListener(this),
            )
    }
}

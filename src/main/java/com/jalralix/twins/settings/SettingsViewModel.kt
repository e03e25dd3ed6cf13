/*
 * Backs the settings dialog: music, sound and vibration flags are read from the general data store
 * by blocking on the first value, and each toggle is written back on the IO dispatcher from
 * viewModelScope. The ad-consent entry defers to the consent controller, and errors from its
 * privacy options form surface as events on showAdConsentError for the UI to collect.
 */
package com.jalralix.twins.settings

import androidx.lifecycle.viewModelScope
import app.di2.AppConfig
import app.prefs.GeneralDataStore
import app.prefs.IsVibrationEnabledFlow
import app.prefs.MusicEnabledFlow
import app.prefs.SetVibrationEnabledContinuation
import app.prefs.SoundEnabledFlow
import app.prefs.setMusicEnabled
import app.prefs.setSoundEnabled
import com.jalralix.twins.ads.AdsConsentController
import com.jalralix.twins.dialogs.BaseDialogViewModel
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext

class SettingsViewModel @Inject constructor(
    private val generalDataStore: GeneralDataStore,
    private val config: AppConfig,
    private val consentController: AdsConsentController,
    dialogBackgroundManager: DialogBackgroundManager
) : BaseDialogViewModel(dialogBackgroundManager) {

    // Keeps only the latest pending error event so emitting never suspends
    private val showAdConsentError = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Read from the config on each access; nothing is cached here.
     */
    val privacyPolicyLink: String
        get() = config.privacyPolicyLink

    fun getShowAdConsentError(): MutableSharedFlow<Unit> {
        return showAdConsentError
    }

    // The settings are read synchronously from the data store
    fun isMusicEnabled(): Boolean = runBlocking(EmptyCoroutineContext) {
        // first() returns the currently stored value and stops collecting; the caller's thread is
        // held until it arrives, so a slow read stalls it.
        MusicEnabledFlow(generalDataStore.dataStore.data, generalDataStore).first()
    }

    fun isSoundEnabled(): Boolean = runBlocking(EmptyCoroutineContext) {
        SoundEnabledFlow(generalDataStore.dataStore.data, generalDataStore).first()
    }

    fun isVibrationEnabled(): Boolean = runBlocking(EmptyCoroutineContext) {
        IsVibrationEnabledFlow(generalDataStore.dataStore.data, generalDataStore).first()
    }

    fun isAdConsentRequired(): Boolean {
        return consentController.isConsentRequired()
    }

    fun onAdConsentClicked() {
        // Form errors reach the UI only as events on showAdConsentError, not as a return value.
        consentController.showPrivacyOptionsForm(ShowAdConsentErrorCallback(showAdConsentError))
    }

    fun onMusicChecked(isChecked: Boolean) {
        // Tied to viewModelScope, so a write still pending when the view model is cleared can be
        // cancelled; the IO switch keeps disk access off the caller's thread.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                generalDataStore.setMusicEnabled(isChecked)
            }
        }
    }

    fun onSoundChecked(isChecked: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                generalDataStore.setSoundEnabled(isChecked)
            }
        }
    }

    fun onVibrationChecked(isChecked: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                SetVibrationEnabledContinuation(generalDataStore, isChecked).invoke()
            }
        }
    }
}

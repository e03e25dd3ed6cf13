/*
 * Runs a splash screen by combining three coroutines in viewModelScope. One ticker raises
 * progressData toward 100 over the remote maximum time. A second ticker rotates hints, or shows a
 * no-internet hint while offline. The third waits for both the minimum time and a true consent
 * state, then cancels the progress job and fires finishProgressAnimation. Both a later
 * onProgressAnimationCompleted call and a timeout lead into showConsentFormIfRequired, which
 * consentFormRequested lets run only once and which navigates after the form or directly.
 */
package com.jalralix.twins.splash

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.campaign.GandalfHolder
import app.remoteconfig.getLong
import app.navigation.NavigationManager
import app.remoteconfig.RemoteConfigOption
import com.jalralix.twins.ads.AdsConsentController
import com.jalralix.twins.core.fragments.BaseViewModel
import com.jalralix.twins.utils.SingleLiveEvent
import remoteconfig.RemoteConfig
import tile.connect.matching.game.R
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow

class SplashViewModel @Inject constructor(
    private val remoteConfig: RemoteConfig,
    private val navigationInteractor: NavigationManager,
    private val splashHintManager: SplashHintManager,
    private val gandalfHolder: GandalfHolder,
    private val consentController: AdsConsentController
) : BaseViewModel() {

    val progressData = MutableLiveData<Long>()
    val finishProgressAnimation = MutableLiveData<Unit>()
    val hintKeyData = SingleLiveEvent<SplashHintInfo>()

    private val progressUpdateInterval = 100L
    private var progressJob: Job? = null
    /**
     * This is set on the first showConsentFormIfRequired call, so the timeout path and the
     * completion path cannot both show the form or navigate.
     */
    private var consentFormRequested = false

    /**
     * Both limits come from remote seconds and are re-read on each access, so a value of 8 gives
     * 8000 ms.
     */
    private val splashMaxTime: Long
        get() = gandalfHolder.getLong(RemoteConfigOption.PreLoaderMaxTimeSec) * 1000L

    private val splashMinTime: Long
        get() = gandalfHolder.getLong(RemoteConfigOption.PreLoaderMinTimeSec) * 1000L

    override fun onViewCreated() {
        super.onViewCreated()
        startConsentFlow()
    }

    private fun startConsentFlow() {
        startProgressAnimation()
        startHintsChanges()

        viewModelScope.launch {
            // start min time timer
            val minTimeFlow = flow {
                delay(splashMinTime)
                emit(Unit)
            }

            // wait until consent is given
            val consentFlow = consentController.state.filter { it }

            try {
                // combine emits only after the delay has passed and a true consent value has
                // arrived. Collection continues while consentFlow has not completed, so this
                // timeout can still fire after a success, which the guard flag absorbs.
                withTimeout(splashMaxTime) {
                    // wait until both flows emit
                    minTimeFlow.combine(consentFlow) { _, _ -> }
                        .collect {
                            progressJob?.cancel()
                            finishProgressAnimation.value = null
                            // navigation will be called when progress animation will be completed
                        }
                }
            } catch (e: TimeoutCancellationException) {
                // in case of timeout
                showConsentFormIfRequired()
            }
        }
    }

    private fun startHintsChanges() {
        // The interval comes from float seconds, so 2.5 becomes 2500 ms, and the zero initial
        // delay shows the first hint at once.
        val ticker = ticker(
            delayMillis = (remoteConfig.getFloat(remoteconfig.RemoteConfigOption.SplashHintsChangeIntervalSec) * 1000).toLong(),
            initialDelayMillis = 0L
        )
        viewModelScope.launch {
            ticker.consumeEach {
                // a hint is only picked while the device has an active connection
                val connectivityManager =
                    splashHintManager.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                val hint = if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    val hintIndex = splashHintIndexLookup(splashHintManager)
                    splashHintManager.run {
                        // If the stored index falls outside hints, a random hint is shown instead.
                        if (hintIndex in hints.indices) {
                            hints[hintIndex]
                        } else {
                            hints.random()
                        }.also {
                            // The next index wraps around, so with 5 hints index 4 is followed by
                            // 0. It is saved in appScope rather than viewModelScope.
                            val nextHintIndex = (hintIndex + 1) % hints.size
                            appScope.launch { advanceHintIndex(splashHintManager, nextHintIndex) }
                        }
                    }
                } else {
                    SplashHintInfo(
                        R.string.preloader_no_internet_twins,
                        R.color.splash_hint_color_no_internet,
                        null,
                    )
                }
                hintKeyData.value = hint
            }
        }
    }

    private fun startProgressAnimation() {
        val ticker = ticker(delayMillis = progressUpdateInterval, initialDelayMillis = progressUpdateInterval)
        var elapsedTime = 0L
        progressJob = viewModelScope.launch {
            ticker.consumeEach {
                elapsedTime += progressUpdateInterval
                val progress =
                    elapsedTime * 100 / (if (splashMaxTime > 0) splashMaxTime else 1000L)
                progressData.value = progress.coerceAtMost(100)
            }
        }
    }

    /**
     * This shares the once-only guard with the timeout path, so whichever comes first decides when
     * navigation happens.
     */
    fun onProgressAnimationCompleted() {
        showConsentFormIfRequired()
    }

    private fun showConsentFormIfRequired() {
        // The timeout may come after the progress animation has already asked.
        if (consentFormRequested) return
        consentFormRequested = true
        // When consent is required, navigation waits for the form's callback; otherwise it happens
        // immediately.
        if (consentController.isConsentRequired()) {
            consentController.loadAndShowConsentForm {
                navigateToApp()
            }
        } else {
            navigateToApp()
        }
    }

    private fun navigateToApp() {
        navigationInteractor.promoEventHub.events.tryEmit(false)
        // navigateOnConsentGiven receives the current tutorialCompleted value, read at the moment
        // of navigation.
        navigationInteractor.navigateOnConsentGiven(navigationInteractor.tutorialCompleted)
    }
}

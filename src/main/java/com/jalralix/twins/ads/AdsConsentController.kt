/*
 * Decides when ads may be requested by tying consent gathering to the current activity. init
 * requests consent info right away if the gdpr manager is already granted. Otherwise the request
 * waits for runWhenGranted. Success and failure of that request both set state to true. init also
 * starts a collector on the app scope that marks the flow completed when the provider's completion
 * stream emits. The form methods need an attached activity and return silently without one. Form
 * results are logged to analytics under the screen each path belongs to.
 */
package com.jalralix.twins.ads

import androidx.appcompat.app.AppCompatActivity
import app.consent.ConsentManager
import app.consent.runWhenGranted
import consent.ConsentFormError
import consent.ConsentFormResult
import consent.ConsentInfoProvider
import app.di2.AppScope
import analytics.AnalyticsComponents
import analytics.AnalyticsScreen
import analytics.ConsentStatus
import com.jalralix.twins.activity.ActivityDepended
import com.google.android.ump.ConsentInformation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AdsConsentController @Inject constructor(
    private val appScope: AppScope,
    private val gdpr: ConsentManager,
    private val consentManager: ConsentInfoProvider,
    private val analytics: AnalyticsComponents
) : ActivityDepended() {

    /**
     * Only the collector started in init sets this to true, and nothing in this class sets it back
     * to false.
     */
    private var consentFlowCompleted = false
    /**
     * Kept so that a repeated init can cancel the earlier collector instead of stacking a second
     * one.
     */
    private var consentFlowCollector: Job? = null

    fun isConsentFlowCompleted() = consentFlowCompleted

    /**
     * Starts from the provider's canRequestAds at construction. After that it is only ever set to
     * true, so it never goes from true to false here.
     */
    private val _state = MutableStateFlow(consentManager.consentInformation().canRequestAds())
    val state = _state.asStateFlow()
    val consentFlowComplete: Flow<Unit> = consentManager.completionFlow.asFlow()

    /**
     * Unlike state, this reads the provider on every access, so it can differ from state.value.
     */
    val canRequestAds
        get() = consentManager.consentInformation().canRequestAds()


    private fun requestConsentInfo() {
        // With no activity attached nothing is requested and state keeps its current value.
        val activity = getActivity() ?: return
        consentManager.requestConsentInfo(activity,
            onSuccess = {
                _state.value = true
            },
            onError = { error ->
                Timber.i("Consent flow gathering completed. Error=${error}")
                _state.value = true
            }
        )
    }

    override fun init(activity: AppCompatActivity) {
        super.init(activity)
        // The consent info request waits for the gdpr grant and runs at once if it is already
        // granted.
        if (gdpr.isGranted().not()) {
            gdpr.runWhenGranted {
                requestConsentInfo()
            }
        } else {
            requestConsentInfo()
        }
        // Marks the consent flow as completed once the consent manager signals it
        consentFlowCollector?.cancel()
        // Runs in appScope, so it keeps collecting after init returns, and each emission only sets
        // the flag.
        consentFlowCollector = appScope.launch {
            consentFlowComplete.collect { consentFlowCompleted = true }
        }
    }

    /**
     * True only for REQUIRED, so any other status gives false.
     */
    fun isConsentRequired() = consentManager.consentInformation().privacyOptionsRequirementStatus ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    fun loadAndShowConsentForm(
        completeAction: () -> Unit
    ) {
        // Without an activity completeAction is never called, so callers waiting on it do not
        // continue.
        val activity = getActivity() ?: return
        Timber.i("Consent: showFormIfRequired")
        consentManager.showConsentForm(
            activity,
            onError = { error: ConsentFormError ->
                Timber.e("Consent form shown with error=${error}")
                completeAction()
            },
            action = { result: ConsentFormResult? ->
                Timber.i("Consent flow gathering completed. Result=${result}")
                result?.let { r ->
                    val outcome = when (r) {
                        is ConsentFormResult.Consented -> ConsentStatus.CONSENT
                        is ConsentFormResult.Other -> ConsentStatus.UNKNOWN
                    }
                    // Logged under APP_LAUNCH, which separates these results from the settings
                    // path.
                    analytics.logSourceOutcome(
                        AnalyticsScreen.APP_LAUNCH,
                        outcome,
                        r.statusCode
                    )
                }
                completeAction()
            }
        )
    }

    /**
     * Only clears the stored consent information; state and consentFlowCompleted are left
     * unchanged.
     */
    fun resetConsent() {
        consentManager.consentInformation().reset()
    }

    fun showPrivacyOptionsForm(
        failureCallback: (ConsentFormError?) -> Unit
    ) {
        // Without an activity failureCallback is not invoked either.
        val activity = getActivity() ?: return
        consentManager.showPrivacyOptionsForm(
            activity = activity,
            onError = failureCallback,
            action = { result: ConsentFormResult? ->
                result?.let { r ->
                    val outcome = when (r) {
                        is ConsentFormResult.Consented -> ConsentStatus.CONSENT
                        is ConsentFormResult.Other -> ConsentStatus.UNKNOWN
                    }
                    // Logged under SETTINGS, which separates these results from the launch form.
                    analytics.logSourceOutcome(
                        AnalyticsScreen.SETTINGS,
                        outcome,
                        r.statusCode
                    )
                }
            },
        )
    }

}

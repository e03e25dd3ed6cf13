/*
 * Drives consent gathering for the attached activity and publishes each consent result as a
 * Boolean on a flow that replays the latest value. init copies the remotely read repeat config
 * into the consent manager and requests consent info. That request runs at once, or from a
 * callback passed to R.d.b when gdpr.a() is false. init also restarts a collector that marks the
 * flow completed. Both form methods report a shown form's outcome to analytics as "cmp_show",
 * tagged with where the form was opened.
 */
package com.jalralix.twins.consent

import B0.k_2

import H8.O_2
import H8.U_2
import H8.j0_2

import Q.c_2
import Q.h

import R.a_2

import androidx.appcompat.app.AppCompatActivity

import com.obnenor.numberama.consent.ConsentRequestConfig
import com.jalralix.twins.activity.ActivityDepended

import e0.D_2
import e0.m_2
import e0.t_2
import e0.u_2

import f1.g_2

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import t0.d

@Singleton
class ConsentFlowController @Inject constructor(
    private val appScope: d,
    private val gdpr: a_2,
    private val consentManager: Q.d,
    private val analytics: m_2,
    private val gandalfHolder: g_2,
) : ActivityDepended() {
    /**
     * With replay = 1, collectors that subscribe after a result still receive the most recent one.
     */
    private val _state: MutableSharedFlow<Boolean> = MutableSharedFlow(replay = 1)
    val state: SharedFlow<Boolean> = _state.asSharedFlow()

    /**
     * Set to true on the first completion emission and never reset to false in this class.
     */
    var isConsentFlowCompleted: Boolean = false
        private set
    private var completedCollector: Job? = null

    private fun requestConsentInfo() {
        val onSuccess: (Boolean) -> Unit = { result ->
            _state.tryEmit(result)
        }
        // A failed request is logged and then published as false, so state collectors cannot tell
        // it apart from a negative result.
        val onFailure: (Exception) -> Unit = { error ->
            hd.a_2.a.a("Consent flow gathering completed. Error=$error")
            _state.tryEmit(false)
        }
        val task = U_2(0, j0_2(consentManager, onSuccess, 1), Q.g_2(onFailure, consentManager))
        // Run now if the value is already available, otherwise queue until it is
        val holder = O_2.b
        val value = holder.b
        if (value != null) {
            task.invoke(value)
        } else {
            holder.a.add(task)
        }
    }

    val canRequestAds: Boolean
        get() {
            val status = consentManager.c
            // A null status gives false, so this is true only once the manager holds a status
            // whose a flag is false.
            return status != null && !status.a
        }

    val consentFlowCompleted: Flow<Unit>
        get() = A2.a_2.b(consentManager.b.hide())

    override fun init(activity: AppCompatActivity) {
        super.init(activity)

        // A missing config falls back to ConsentRequestConfig(null, null), which writes null into
        // both manager limits.
        val consentRequestConfig = gandalfHolder.a.f()
            .c(ConsentRequestConfig::class.java, I1.e_2.ConsentRepeatConfig.key) as ConsentRequestConfig?
            ?: ConsentRequestConfig(null, null)

        consentManager.f = consentRequestConfig.requestAfterNDays
        consentManager.g = consentRequestConfig.maxRequestAttempts

        if (gdpr.a()) {
            requestConsentInfo()
        } else {
            R.d.b(gdpr) {
                requestConsentInfo()
            }
        }

        // Cancelling the previous collector keeps repeated init calls from leaving several
        // collectors running on appScope.
        completedCollector?.cancel()
        completedCollector = appScope.launch {
            consentFlowCompleted.collect {
                isConsentFlowCompleted = true
            }
        }
    }

    fun isConsentRequired(): Boolean {
        // A null anywhere along the chain gives false.
        return consentManager.c?.c?.b == true
    }

    fun loadAndShowConsentForm() {
        val activity = getActivity() ?: return
        consentManager.c(activity, Q.a_2.First) { result: c_2? ->
            hd.a_2.a.a("Consent flow gathering completed. Result=$result")
            // With no result or a null result.a, nothing is sent to analytics and only an error is
            // logged.
            if (result?.a != null) {
                // result.b being true tags the event REPEAT, otherwise APP_LAUNCH.
                val source = if (result.b) t_2.REPEAT else t_2.APP_LAUNCH
                val outcome = m0.c_2.a(result.a!!)

                u_2.a(analytics, "cmp_show", D_2(source, outcome))
            } else {
                hd.a_2.a.b("Consent form shown with error.")
            }
        }
    }

    fun resetConsent() {
        k_2.e().d(h.f, Q.i_2.f)
    }

    fun showPrivacyOptionsForm(failureCallback: () -> Unit) {
        // With no attached activity this returns without invoking failureCallback.
        val activity = getActivity() ?: return
        consentManager.c(activity, Q.a_2.First) { result: c_2? ->
            hd.a_2.a.a("Consent form result=$result")
            if (result?.a != null) {
                val outcome = m0.c_2.a(result.a!!)

                u_2.a(analytics, "cmp_show", D_2(t_2.SETTINGS, outcome))
            } else {
                // failureCallback runs only when the result or its a value is null.
                failureCallback.invoke()
            }
        }
    }
}

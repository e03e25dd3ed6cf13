/*
 * Each call goes straight to UMP, and completionFlow is the only state kept here. UMP expects
 * requestConsentInfo to have succeeded before showConsentForm is called. Only the consent form
 * pushes completionFlow, and only after action has run; the privacy options form reports its
 * result but never emits.
 */
package consent

import android.app.Activity
import android.app.Application
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Wraps the UMP consent SDK: requests the consent information, shows the consent and privacy
 * options forms, and signals through completionFlow once the consent form flow has finished.
 */
@Singleton
class ConsentInfoProvider @Inject constructor(private val app: Application) {

    /** Emits each time the consent form flow completes; a late subscriber gets the last one. */
    val completionFlow: BehaviorSubject<Unit> = BehaviorSubject.create()

    fun consentInformation(): ConsentInformation = UserMessagingPlatform.getConsentInformation(app)

    fun requestConsentInfo(
        activity: Activity,
        onSuccess: () -> Unit,
        onError: (ConsentFormError) -> Unit
    ) {
        // Every request marks the user as not under the age of consent.
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        consentInformation().requestConsentInfoUpdate(
            activity,
            params,
            { onSuccess() },
            { error -> onError(error.toConsentFormError()) }
        )
    }

    fun showConsentForm(
        activity: Activity,
        onError: (ConsentFormError) -> Unit,
        action: (ConsentFormResult?) -> Unit
    ) {
        // UMP shows the form only when it deems it required; the callback runs either way, with a
        // null error on success.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { error ->
            if (error != null) {
                onError(error.toConsentFormError())
            } else {
                action(formResult())
                // Emits after action, so subscribers see the caller's handling done; an error
                // skips the emission.
                completionFlow.onNext(Unit)
            }
        }
    }

    fun showPrivacyOptionsForm(
        activity: Activity,
        onError: (ConsentFormError?) -> Unit,
        action: (ConsentFormResult?) -> Unit
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity) { error ->
            if (error != null) {
                onError(error.toConsentFormError())
            } else {
                action(formResult())
            }
        }
    }

    /**
     * OBTAINED gives Consented; any other status gives Other; both carry the raw status code.
     */
    private fun formResult(): ConsentFormResult {
        val status = consentInformation().consentStatus
        return if (status == ConsentInformation.ConsentStatus.OBTAINED) {
            ConsentFormResult.Consented(status)
        } else {
            ConsentFormResult.Other(status)
        }
    }

    /**
     * Keeps UMP's error code and message so callers need no UMP types.
     */
    private fun FormError.toConsentFormError() = ConsentFormError(errorCode, message)
}

/*
 * Reads the device advertising id on an IO thread, handles the result on the main thread, and
 * saves it in shared preferences under "ads_id". When the saved value differs from the new one, it
 * resets and then requests the auth token again. Failures are only logged, and only when logging
 * is enabled.
 */
package app.campaign2

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import auth.TokenManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.talvotix.sdk.core.GeneralStorage
import com.talvotix.sdk.utils.LoggingConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/** Fetches advertising id. */
internal class AdsIdFetcher(
    private val context: Context,
    private val prefs: GeneralStorage,
    private val campaignManager: TokenManager
) {

    @SuppressLint("CheckResult")
    fun fetchAdvertisingId() {
        if (LoggingConfig.enabled) Log.d("[Talvotix]", "Fetch Advertising Info")
        // The lookup blocks, so it runs on Schedulers.io(); the result handler and the error
        // logger then run on the Android main thread.
        Single.fromCallable { AdvertisingIdClient.getAdvertisingIdInfo(context) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
            FunctionConsumer(AdsResultHandler),
            ActionConsumer(AdsErrorLogger)
        )
    }

    /**
     * Handles advertising id result and stores the id when it has changed.
     */
    private fun handleAdsResult(adsInfo: AdvertisingIdClient.Info) {
        // With ad tracking limited the id is treated as null, so turning on limited tracking still
        // counts as a change from a saved id.
        val deviceId: String? = if (adsInfo.isLimitAdTrackingEnabled) null else adsInfo.id
        if (LoggingConfig.enabled) Log.d(
            "[Talvotix]",
            "Handle ads result: $adsInfo"
        )
        val prevId   = prefs.prefs.getString("ads_id", null)
        // A null saved value and a null id compare equal, so in that case nothing is written and
        // the token is left as it is.
        val changed  = prevId != deviceId
        if (!changed) return
        val editor = prefs.prefs.edit()
        editor.putString("ads_id", deviceId)
        editor.apply()
        campaignManager.resetToken()
        campaignManager.requestToken()
    }

    /**
     * Consumes advertising id calling [handleAdsResult].
     */
    private val AdsResultHandler: (Any?) -> Unit = { info ->
        handleAdsResult(info as AdvertisingIdClient.Info)
    }

    /** Consumes error logging if [LoggingConfig.enabled] is true. */
    private object AdsErrorLogger : (Throwable?) -> Unit {
        override fun invoke(t: Throwable?) {
            // With logging disabled the error is dropped silently; otherwise the throwable is
            // attached to the log entry when one is present.
            if (LoggingConfig.enabled) {
                if (t != null) {
                    Log.e(
                        "[Talvotix]",
                        "Error while fetching advertising info.",
                        t
                    )
                } else {
                    Log.e(
                        "[Talvotix]",
                        "Error while fetching advertising info."
                    )
                }
            }
        }
    }
}

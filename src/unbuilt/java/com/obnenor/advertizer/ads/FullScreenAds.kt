/*
 * Base for full-screen ads that holds one pending show request at a time. requestShow cancels any
 * earlier request with NEW_REQUEST before storing the new callback. cancel calls onCanceled only
 * while hasRequest is set, then disposes the subscription and clears the callback.
 */
package com.obnenor.advertizer.ads

import android.app.ActivityManager
import androidx.annotation.CallSuper
import com.obnenor.advertizer.Advertizer
import com.obnenor.advertizer.Advertizer.CancelCause.MANUAL
import com.obnenor.advertizer.Advertizer.CancelCause.NEW_REQUEST
import io.reactivex.disposables.Disposable

abstract class FullScreenAds(impressionListener: ImpressionListener) :
    BaseAds(impressionListener) {

    enum class Type(val shortName: String) {
        INTERSTITIAL("inter"),
        REWARDED("reward")
    }

    abstract val adType: Type

    var requestDisposable: Disposable? = null
    var request: RequestCallback? = null
    /**
     * Gates onCanceled: it is cleared before the callback runs, so a cancel is reported at most
     * once per request.
     */
    var hasRequest = false

    open class RequestCallback(val timeOutSec: Long? = null,
                               val placement: String? = null)
    {
        open fun onCanceled(cause: Advertizer.CancelCause) {}
        open fun onReady(isPreloaded: Boolean, showAction: (Runnable)? = null) {}
        open fun onAddToQueue() {}
        open fun onStartShow() {}
        open fun onCompleteShown() {}
        open fun onClosed(completed: Boolean) {}
        open fun onClick() {}
        open fun onError(error: Advertizer.Error) {}
    }

    // true while the app process is in the foreground or visible
    fun isAppForeground() = (ActivityManager.RunningAppProcessInfo().also {
        // getMyMemoryState fills the passed object, including its importance.
        ActivityManager.getMyMemoryState(it)
    }.importance).let { it == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
            it == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE }

    fun cancel(cancelCause: Advertizer.CancelCause? = null) {
        if (hasRequest) {
            hasRequest = false
            // A null cause is reported as MANUAL.
            request?.onCanceled(cancelCause ?: MANUAL)
        }
        disposeRequest()
    }

    @CallSuper
    open fun requestShow(request: RequestCallback) {
        // Cancels the previous request first; because disposeRequest sets request to null, the new
        // callback has to be assigned after this call.
        cancel(NEW_REQUEST)
        this.request = request
    }

    @CallSuper
    open fun disposeRequest() {
        requestDisposable?.dispose()
        request = null
    }

    @CallSuper
    override fun release() {
        super.release()
    }
}

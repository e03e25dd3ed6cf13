/*
 * Runs the request-to-show lifecycle of one fullscreen ad that listens to AppLovin MAX events,
 * while subclasses supply the actual ad instance. A show request cancels the previous one, then
 * either hands over an already loaded ad or starts a load guarded by an Rx timeout. MAX callbacks
 * then settle the waiting request, push readiness into the shared BehaviorSubject and schedule
 * background precache loads. The request path and the callbacks share request, hasPendingRequest
 * and requestDisposable, and the flag decides whether a load result still reaches the caller.
 * Precache retries back off exponentially on a main-looper Handler.
 */
package com.obnenor.advertizer.ads

import android.app.Activity
import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.os.Handler
import androidx.annotation.CallSuper
import com.obnenor.advertizer.common.AdsCancel
import com.obnenor.advertizer.common.AdsError
import com.obnenor.advertizer.common.mapAdsError
import com.obnenor.advertizer.debug.LoadingEventTracker
import com.obnenor.advertizer.debug.RequestSource
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.math.pow

abstract class FullscreenAd(activity: Activity,
                            private val adReadySubject: BehaviorSubject<Boolean>,
                            impressionListener: ImpressionListener,
                            revenueListener: RevenueListener,
                            private val loadingTracker: LoadingEventTracker
) : BaseAds(impressionListener, revenueListener), MaxAdListener {
    companion object {
        /**
         * Caps the exponent in preCacheAd, so retry delays run 2, 4, 8 and so on seconds, up to
         * 2^6 = 64 seconds.
         */
        private const val MAX_PRECACHE_ATTEMPTS = 6
    }

    enum class Type(val shortName: String) {
        INTERSTITIAL("inter"),
        REWARDED("reward");
    }

    open class RequestCallback(val timeOutSec: Long? = null, val placement: String? = null) {
        open fun onClick() {}
        open fun onError(error: AdsError) {}
        open fun onClosed(completed: Boolean) {}
        open fun onReady(preloaded: Boolean, actionDone: Runnable? = null) {}
        open fun onAddToQueue() {}
        open fun onStartShow() {}
        open fun onCompleteShown() {}
        open fun onCanceled(cause: AdsCancel) {}
    }

    /**
     * Set only by release(); subclasses check it in deferred callbacks so they skip loading after
     * release.
     */
    var isReleased = false
        private set
    /**
     * True from startAdRequest until the load succeeds, fails, times out or is cancelled; MAX load
     * callbacks only reach the request while it is set.
     */
    var hasPendingRequest = false
    var request: RequestCallback? = null

    abstract val adType: Type
    abstract fun isEnabled(): Boolean
    abstract fun isAdReady(): Boolean
    abstract fun onAdInstanceReady(preloaded: Boolean)
    abstract fun isCompleted(): Boolean
    abstract fun loadAdInstance()
    abstract fun showAdInstance(placement: String?, impressionId: String)
    abstract val defaultTimeoutSec: Long

    /**
     * Used only for delayed precache loads; resetPrecacheAttempts drops everything queued on it.
     */
    private val messageHandler = Handler(activity.mainLooper)
    private var requestDisposable: Disposable? = null
    private var precacheAttempts: Int = 0

    fun showAd(preloaded: Boolean) {
        Timber.d("[Advertizer] [$adType] showAd() preloaded=$preloaded")
        try {
            // Each show gets a fresh impression id, stored before showing so the display callbacks
            // can report it; exceptions here are only logged.
            impressionId = generateImpressionId()
            showAdInstance(request?.placement, impressionId!!)
        } catch (e: Exception) {
            Timber.e(e, "[Advertizer] [$adType] Error while showing ad instance.")
        }
    }

    @CallSuper
    open fun requestShow(requestCallback: RequestCallback) {
        // Notifies a still-pending previous request with NEW_REQUEST and clears its state before
        // the new callback is stored.
        cancel(AdsCancel.NEW_REQUEST)
        request = requestCallback

        Timber.d("[Advertizer] [$adType] requestShow()")
        when {
            !isEnabled() -> {
                // do not allow to show ads if ads are disabled
                request?.onCanceled(AdsCancel.ADS_DISABLED)
            }
            else -> {
                onNewRequest()
            }
        }
    }

    /**
     * Reads this process's importance; FOREGROUND or VISIBLE count as foreground, and every other
     * level returns false.
     */
    fun isAppForeground(): Boolean {
        val processInfo = RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(processInfo)
        return when (processInfo.importance) {
            RunningAppProcessInfo.IMPORTANCE_FOREGROUND,
            RunningAppProcessInfo.IMPORTANCE_VISIBLE  -> {
                // app is in foreground or visible
                true
            }
            else -> false
        }
    }

    @CallSuper
    open fun onNewRequest() {
        // A real request replaces background retrying: the counter is zeroed and queued precache
        // loads are dropped.
        resetPrecacheAttempts()
        request?.onAddToQueue()
        // A ready ad goes straight to the subclass with preloaded=true and no pending flag;
        // otherwise a timed load starts.
        if (isAdReady()) {   // ad instance is ready
            onAdInstanceReady(true)
        } else {
            startAdRequest()
        }
    }

    @CallSuper
    open fun onRequestFailed(error: AdsError, displayFailed: Boolean) {
        // A load failure reaches the request only while it is still pending, but a display failure
        // is always passed to the current request.
        if (hasPendingRequest || displayFailed) {
            hasPendingRequest = false
            requestDisposable?.dispose()
            request?.onError(error)
        }
        val source = when (displayFailed) {
            true -> RequestSource.DISPLAY_FAILED
            false -> RequestSource.LOAD_FAILED
        }
        // Either way a backoff precache is scheduled.
        preCacheAd(source)
    }

    fun cancel(cause: AdsCancel? = null) {
        if (hasPendingRequest) {
            hasPendingRequest = false
            request?.onCanceled(cause ?: AdsCancel.MANUAL)
        }
        // Runs even without a pending request, so a callback that already got onReady is dropped
        // as well.
        disposeRequest()
    }

    @CallSuper
    open fun disposeRequest() {
        requestDisposable?.dispose()
        request = null
        hasPendingRequest = false
    }

    //region MAX callbacks
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        Timber.e("[Advertizer] [$adType] onAdLoadFailed() error=[${error.code}] ${error.message}")
        loadingTracker.trackError(error.code.toString())

        onRequestFailed(error.mapAdsError, false)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        Timber.e("[Advertizer] [$adType] onAdDisplayFailed() network=${ad.networkName} error=[${error.code}] ${error.message}")

        onRequestFailed(error.mapAdsError, true)
        adReadySubject.onNext(isAdReady())
    }

    override fun onAdClicked(ad: MaxAd) {
        Timber.d("[Advertizer] [$adType] onAdClicked()")
        request?.onClick()
    }

    override fun onAdDisplayed(ad: MaxAd) {
        Timber.d("[Advertizer] [$adType] onAdDisplayed()")
    }

    override fun onAdHidden(ad: MaxAd) {
        Timber.d("[Advertizer] [$adType] onAdHidden()")

        request?.onClosed(isCompleted())
        adReadySubject.onNext(isAdReady())

        preCacheAd(RequestSource.AD_HIDDEN)
    }

    override fun onAdLoaded(ad: MaxAd) {
        Timber.d("[Advertizer] [$adType] onAdLoaded()")
        loadingTracker.trackComplete()
        resetPrecacheAttempts()
        adReadySubject.onNext(isAdReady())
        // ad instance will notify request callback about new ad instance load
        if (!hasPendingRequest) return
        hasPendingRequest = false
        requestDisposable?.dispose()
        onAdInstanceReady(false)
    }
    //endregion

    private fun loadAd(source: RequestSource, precache: Boolean) {
        Timber.d("[Advertizer] [$adType] loadAd() precache=$precache")
        // Precache loads are tracked without a placement.
        loadingTracker.trackStart(source, if (precache) null else request?.placement)
        loadAdInstance()
    }

    private fun startAdRequest() {
        Timber.d("[Advertizer] [$adType] startAdRequest()")
        hasPendingRequest = true
        requestDisposable?.dispose()
        val timeOutSec = request?.timeOutSec ?: defaultTimeoutSec
        // never completes by itself: ends with a timeout or is disposed once the ad is loaded
        requestDisposable = Completable.create {
            loadAd(RequestSource.EVENT, false)
        }.timeout(timeOutSec, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                if (it is TimeoutException) {
                    Timber.e("[Advertizer] [$adType] Timeout: failed to load ad for $timeOutSec seconds.")
                } else {
                    Timber.e(it, "[Advertizer] [$adType] Failed to load ad.")
                }
                onRequestFailed(AdsError.fromThrowable(it), false)
            })
    }

    fun preCacheAd(source: RequestSource) {
        // attempts count increases with each precache and resets on ad loaded or new request
        val delayMs = TimeUnit.SECONDS.toMillis((2.0.pow(Math.min(MAX_PRECACHE_ATTEMPTS, ++precacheAttempts))).toLong())
        Timber.d("[Advertizer] [$adType] preCacheAd() delay=$delayMs")
        messageHandler.postDelayed({
            loadAd(source, true)
        }, delayMs)
    }

    private fun resetPrecacheAttempts() {
        precacheAttempts = 0
        // A null token removes every pending callback on this handler, which cancels all delayed
        // precache loads.
        messageHandler.removeCallbacksAndMessages(null)
    }

    @CallSuper
    override fun release() {
        super.release()
        // Cancels any waiting request and clears queued retries before marking the object
        // released, so no delayed load fires afterwards.
        cancel(AdsCancel.MANUAL)
        resetPrecacheAttempts()
        isReleased = true
    }
}

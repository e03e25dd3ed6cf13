/*
 * Wraps an AppLovin MAX banner view inside a container supplied by the caller. The banner is shown
 * only after `initialized` emits and `config.isAllow` is true, and an Amazon bid is fetched first
 * when that is enabled. setBannerContainer must come first, because it creates the MaxAdView,
 * sizes the container and is required by setNoInternetView. MAX callbacks arrive here and are
 * forwarded to the optional AppAdListener, with impressions and revenue reported through BaseAds.
 * After a load fails while the device is offline, the banner is swapped for the no-internet view.
 */
package com.obnenor.advertizer.ads

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.MainThread
import com.obnenor.advertizer.common.AppAdListener
import com.obnenor.advertizer.common.Configurator
import com.obnenor.advertizer.common.mapAdsError
import com.obnenor.advertizer.common.isNetworkAvailable
import com.obnenor.advertizer.common.isNetworkError
import com.obnenor.advertizer.common.toAppAdInfo
import com.obnenor.advertizer.utils.AmazonServiceHelper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

class Banner(
    private val activity: Activity,
    private val config: Configurator.Banner,
    private val initialized: Observable<Unit>,
    impressionListener: ImpressionListener,
    revenueListener: RevenueListener
) : BaseAds(impressionListener, revenueListener), MaxAdViewAdListener {

    /**
     * Optional listener. Every callback forwards through a safe call, so events are dropped while
     * this is null.
     */
    private var appAddListener: AppAdListener? = null
    private var adContainer: ViewGroup? = null
    /**
     * Added to the same container as the banner and starts GONE. It becomes visible only through
     * updateAdContainerState.
     */
    private var noInternetView: View? = null
    private var maxAdView: MaxAdView? = null

    /**
     * The pending wait on `initialized`. It is disposed on every show and on release, so at most
     * one subscription is live.
     */
    private var showDisposable: Disposable? = null

    fun setBannerContainer(adViewContainer: ViewGroup) {
        attachAdView(adViewContainer)
    }

    fun setNoInternetView(view: View) {
        // Throws IllegalStateException when setBannerContainer has not been called yet.
        checkNotNull(adContainer) {
            "Setup ad view container before adding no internet view."
        }

        // Removes the previous no-internet view so that repeated calls don't stack several views
        // in the container.
        noInternetView?.let {
            adContainer?.removeView(it)
        }

        noInternetView = view.apply {
            visibility = View.GONE
            adContainer?.addView(this)
        }
    }

    fun setNoInternetView(@LayoutRes layoutRes: Int) {
        // Inflated with a null parent, so the root's XML layout attributes are ignored and the
        // container assigns default params in addView.
        val view = LayoutInflater.from(activity).inflate(layoutRes, null)
        setNoInternetView(view)
    }

    fun setAppAddListener(listener: AppAdListener) {
        appAddListener = listener
    }

    fun releaseAppAddListener() {
        appAddListener = null
    }

    /**
     *  Attach banner view to the container
     */
    @MainThread
    private fun attachAdView(adContainer: ViewGroup) {
        this.adContainer = adContainer
        // Destroys any banner created for an earlier container before replacing it.
        maxAdView?.let(MaxAdView::destroy)

        // Also removes any no-internet view added earlier, so call setNoInternetView after
        // setBannerContainer.
        adContainer.removeAllViews()

        maxAdView = MaxAdView(config.adUnitId, activity).apply {
            // Ad and revenue callbacks both come to this object. Revenue events are handled by
            // BaseAds.onAdRevenuePaid.
            setListener(this@Banner)
            setRevenueListener(this@Banner)
        }

        // Sizes the container itself, not the banner view, to the adaptive banner height.
        setupBannerContainerSize(adContainer)

        adContainer.addView(maxAdView)

    }

    fun startAutoRefresh() {
        maxAdView?.startAutoRefresh()
    }

    fun stopAutoRefresh() {
        maxAdView?.stopAutoRefresh()
    }

    fun show() {
        showDisposable?.dispose()
        // take(1) reacts to a single emission. observeOn moves showAdView to the main thread
        // because it touches views.
        showDisposable = initialized
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // isAllow is read when `initialized` emits, not when show() is called. If it is
                // false, nothing is shown or loaded.
                if (config.isAllow.get()) {
                    showAdView()
                }
            }
    }

    fun hide() = hideAdView()

    @MainThread
    override fun release() {
        showDisposable?.dispose()
        showDisposable = null
        hide()
        maxAdView?.let { adView ->
            adView.setListener(null)
            adView.destroy()
            (adView.parent as? ViewGroup)?.removeAllViews()
        }
        maxAdView = null
        adContainer = null

        releaseAppAddListener()
        super.release()
    }

    @MainThread
    private fun showAdView() {
        maxAdView?.run {
            // Uses the same height as the container. For example, 50 dp at density 2 gives 100 px.
            val heightDp = MaxAdFormat.BANNER.getAdaptiveSize(activity).height
            val heightPx = AppLovinSdkUtils.dpToPx(activity, heightDp)

            val layoutParams = layoutParams.apply {
                height = heightPx
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }

            setLayoutParams(layoutParams)
            setExtraParameter("adaptive_banner", "true")
            visibility = View.VISIBLE
            startAutoRefresh()
            // A fresh id is made for each show. It is attached as custom data and passed into the
            // AppAdInfo of every later callback.
            impressionId = generateImpressionId()
            setCustomData(impressionId)

            Timber.d("[Advertizer] Banner: request amazon ad")
            if (config.isAmazonEnabled) {
                AmazonServiceHelper.requestBannerAd(this, config.amazonUUID) {
                    // Load only if this view is still the current banner view
                    if (this == maxAdView) {
                        Timber.d("[Advertizer] Banner: loadAd")
                        loadAd()
                    }
                }
            } else {
                Timber.d("[Advertizer] Banner: loadAd")
                loadAd()
            }
        }
    }

    @MainThread
    private fun hideAdView() {
        maxAdView?.run {
            // Collapsing the height to 0 and stopping refresh keep a hidden banner from taking
            // space or fetching new ads.
            val layoutParams = layoutParams.apply {
                height = 0
            }
            setLayoutParams(layoutParams)
            visibility = View.GONE
            stopAutoRefresh()
        }
    }

    private fun setupBannerContainerSize(view: View) {
        // When the activity is destroyed, sizing is skipped and the container keeps its current
        // params.
        if (activity.isDestroyed) return
        val heightDp = MaxAdFormat.BANNER.getAdaptiveSize(activity).height
        val heightPx = AppLovinSdkUtils.dpToPx(activity, heightDp)

        // Layout is requested only when the height actually changes. A view without params gets
        // MATCH_PARENT width plus the adaptive height.
        view.layoutParams?.let { layoutParams ->
            if (layoutParams.height != heightPx) {
                layoutParams.height = heightPx
                view.requestLayout()
            }
        } ?: run {
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                heightPx
            )
        }
    }

    override fun onAdExpanded(ad: MaxAd) {
    }

    override fun onAdCollapsed(ad: MaxAd) {
    }

    /**
     * A successful load restores the banner after an earlier offline failure, then reports both
     * the load and an impression.
     */
    override fun onAdLoaded(ad: MaxAd) {
        maxAdView?.visibility = View.VISIBLE
        noInternetView?.visibility = View.GONE

        val adInfo = ad.toAppAdInfo(impressionId)

        appAddListener?.onAdLoaded(adInfo)
        onImpression(adInfo)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        appAddListener?.onAdLoadFailed(adUnitId, error.mapAdsError)
        updateAdContainerState(error)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        appAddListener?.onAdDisplayed(ad.toAppAdInfo(impressionId))
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        appAddListener?.onAdDisplayFailed(ad.toAppAdInfo(impressionId), error.mapAdsError)
    }

    override fun onAdClicked(ad: MaxAd) {
        appAddListener?.onAdClicked(ad.toAppAdInfo(impressionId))
    }

    override fun onAdHidden(ad: MaxAd) {
        appAddListener?.onAdHidden(ad.toAppAdInfo(impressionId))
    }

    private fun updateAdContainerState(error: MaxError) {
        // Only a network error while offline shows the no-internet view. Any other failure, such
        // as a no-fill with network available, keeps the banner visible.
        if (isNetworkError(error) && !isNetworkAvailable(activity)) {
            maxAdView?.visibility = View.GONE
            noInternetView?.visibility = View.VISIBLE
        } else {
            maxAdView?.visibility = View.VISIBLE
            noInternetView?.visibility = View.GONE
        }
    }
}

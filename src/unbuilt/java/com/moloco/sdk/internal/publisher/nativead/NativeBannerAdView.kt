/*
 * Wraps a BannerImpl typed with NativeAdShowListener inside a NativeBanner view and forwards
 * loading, destroying, the show listener and state queries to it. The banner gets a factory that
 * builds a NativeAdRenderer from each bid's adm, using the view provider and link handler in
 * NativeBannerParams. It also gets a factory that adapts its VastAdShowListener into a
 * NativeAdShowListener through AdShowListenerAdapter. The wrapped view fills this one and is
 * removed on destroy.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.annotation.SuppressLint
import android.app.Activity
import com.moloco.sdk.internal.services.ServiceLogger
import com.moloco.sdk.internal.publisher.BannerImpl
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.publisher.NativeBanner
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ImpressionTracking
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandlerImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices
import im.s1_2

@SuppressLint("ViewConstructor")
internal class NativeBannerAdView(
    activity: Activity,
    appLifecycleTrackerService: ServiceLogger,
    coreServices: CoreServices,
    adUnitId: String,
    shouldRouteToActivity: Boolean,
    nativeBannerParams: NativeBannerParams,
) : NativeBanner(activity) {
    /**
     * The renderer factory runs with the activity, custom user event service and bid that
     * BannerImpl passes in; only bid.adm is read from the bid, and impression URLs go through the
     * shared ImpressionTracking transformer.
     */
    private val adView = BannerImpl<NativeAdShowListener>(
        context = activity,
        appLifecycleTrackerService = appLifecycleTrackerService,
        coreServices = coreServices,
        adUnitId = adUnitId,
        shouldRouteToActivity = shouldRouteToActivity,
        adRendererFactory = { activity: Activity, customUsrEvtSrv, bid ->
            NativeAdRenderer(
                context = activity,
                customUserEventTracking = customUsrEvtSrv,
                nativeAdViewProvider = nativeBannerParams.nativeAdViewProvider,
                adm = bid.adm,
                impressionTrackingUrlTransformer = ImpressionTracking.impressionTrackingUrlTransformer,
                externalLinkHandler = nativeBannerParams.externalLinkHandler,
            )
        },
        adLoadListenerFactory = { listener -> AdShowListenerAdapter(listener) },
    )

    /**
     * Adds the banner at full width and height so it fills this view, where all showing happens.
     */
    init {
        addView(adView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements =
        nativeBannerParams.nativeAdOrtbRequestRequirements

    override fun load(bidResponseJson: String, listener: AdLoad.Listener?) = adView.load(bidResponseJson, listener)

    /**
     * Destroys the banner before detaching it; nothing in this class adds it back afterwards.
     */
    override fun destroy() {
        adView.destroy()
        removeView(adView)
    }

    /**
     * Holds no state of its own: reads and writes go straight to the wrapped banner.
     */
    override var adShowListener: BannerAdShowListener?
        get() = adView.adShowListener
        set(value) {
            adView.adShowListener = value
        }
    override val isLoaded: Boolean
        get() = adView.state.loaded
    override val isViewShown: s1_2<Boolean>
        get() = adView.isViewShown

    /**
     * Holds the parameters required to render a native banner ad.
     *
     * @param nativeAdViewProvider Provides the view that hosts the native ad.
     * @param externalLinkHandler The handler for opening external links.
     * @param nativeAdOrtbRequestRequirements The assets and event trackers requested for the native ad.
     */
    class NativeBannerParams(
        val nativeAdViewProvider: NativeAdViewProvider,
        externalLinkHandler: ExternalLinkHandlerImpl,
        val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements
    ) {
        /**
         * Stored with the wider ExternalLinkHandler type, so the renderer only sees that interface
         * while the constructor still requires an ExternalLinkHandlerImpl.
         */
        val externalLinkHandler: ExternalLinkHandler = externalLinkHandler
    }
}

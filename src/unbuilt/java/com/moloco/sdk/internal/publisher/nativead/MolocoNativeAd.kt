/*
 * Wraps one native ad for a mediation caller. A bid response JSON passed to load goes to a loader,
 * which is given recreateXenossNativeAd to turn a Bid into a renderer; each such call drops the
 * previous ad's state and sets up a fresh render scope, renderer, ORTB data, markup and show
 * tracker. The asset getters read from the current renderer and return null while no ad is held.
 * getVideo builds a VAST renderer and a Compose-hosting container once and caches them.
 * Impressions and clicks go to the renderer first and are then reported to the interaction
 * listener and the show tracker, while destroy cancels loading and frees all per-ad state.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.ortb.model.BidOrtb
import com.moloco.sdk.internal.publisher.AdMarkup
import com.moloco.sdk.internal.publisher.AdShowListenerTracker
import com.moloco.sdk.internal.publisher.Loader
import com.moloco.sdk.internal.publisher.createAdLoader
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeAdComposeViewWrapper
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeAdTemplateMapper
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeAssetTemplateFactory
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.NativeAdForMediation
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.createNativeAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdFormatType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdFormatTypeImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewAttachStateListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.XenossNativeAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.prepareAttachedView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdContext
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.createVastAdContext
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoad as XenossAdLoad
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

internal class MolocoNativeAd(
    private val activity: Activity,
    private val appLifecycleTrackerService: AppLifecycleTrackerService,
    private val customUserEventBuilderService: CustomUserEventBuilderService,
    private val audioService: AudioService,
    private val adUnitId: String,
    adFormat: AdFormatTypeImpl,
    nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements,
) : NativeAdForMediation {

    /**
     * Kept as the AdFormatType interface; the same value goes to both the native ad and the video
     * renderer.
     */
    private val adFormat: AdFormatType = adFormat

    private val requirements: NativeAdOrtbRequestRequirements.Requirements = nativeAdOrtbRequestRequirements

    /**
     * Lives as long as this object and is cancelled only in destroy, unlike renderScope, which is
     * replaced for each ad.
     */
    private val loadScope: CoroutineScope = MainScope()

    private val loader: Loader = createAdLoader(loadScope, adUnitId, ::recreateXenossNativeAd)

    /**
     * Releasing first disposes the old ad's video view, VAST renderer and scope before the fields
     * are overwritten. Without it the old scope would keep running, orphaned. Each ad gets its own
     * MainScope, so releasing one ad cancels only that ad's work.
     */
    private fun recreateXenossNativeAd(bid: Bid): XenossAdLoad {
        releaseResources()
        val scope = MainScope()
        renderScope = scope
        val ad = createNativeAd(activity, bid.adm, scope, adFormat, AdRenderer)
        adRenderer = ad
        ortbAd = bid.ext?.ortb
        markup = bid.markup?.let { AdMarkup(it) }
        // The lambdas read ortbAd and markup when the tracker calls them, not when it is built, so
        // after releaseResources they return null.
        adListener = AdShowListenerTracker(
            null,
            appLifecycleTrackerService,
            customUserEventBuilderService,
            { ortbAd },
            { markup },
        )
        return ad
    }

    override val isLoaded: Boolean get() = loader.isLoaded

    override fun load(bidResponseJson: String, externalListener: AdLoad.Listener?) {
        loader.load(bidResponseJson, externalListener)
    }

    override fun getNativeAdOrtbRequestRequirements() = requirements

    /**
     * Returns null when no ad is loaded or it has no assets. The template is built only to read
     * its text; the click function passed in does nothing, since clicks go through handleClick.
     */
    override fun getTitle(): String? = adRenderer
        ?.adData?.assets
        ?.let { NativeAssetTemplateFactory.titleTemplate(it, TitleAssetClickFunction) }
        ?.text

    // Asset id 6 holds the description text.
    override fun getDescription(): String? = adRenderer
        ?.adData?.assets
        ?.dataAssets?.get(6)
        ?.let { NativeAdData.Text(it.value, NativeAssetTemplateFactory.assetClickAction(it, DescriptionAssetClickFunction)) }
        ?.text

    override fun getCallToActionText(): String? = adRenderer
        ?.adData?.assets
        ?.let { NativeAssetTemplateFactory.callToActionTemplate(it, CtaAssetClickFunction) }
        ?.text

    override fun getMainImageUri(): String? = adRenderer
        ?.adData?.assets
        ?.let { NativeAdTemplateMapper.mainImageTemplate(it, MainImageAssetClickFunction) }
        ?.uri

    override fun getIconUri(): String? = adRenderer
        ?.adData?.assets
        ?.let { NativeAssetTemplateFactory.iconTemplate(it, IconAssetClickFunction) }
        ?.uri

    override fun getSponsorText(): String? = adRenderer
        ?.adData?.assets
        ?.let { NativeAssetTemplateFactory.sponsorTemplate(it, SponsorAssetClickFunction) }
        ?.text

    override fun getRating(): Float? = adRenderer
        ?.adData?.assets
        ?.let { NativeAssetTemplateFactory.ratingTemplate(it, RatingAssetClickFunction) }
        ?.value

    // Builds and caches a ComposeContainerView hosting the VAST renderer with a click handler.
    private var videoView: ComposeContainerView? = null
    /**
     * Held so releaseResources can destroy it together with the view.
     */
    private var vastRenderer: VastAdContext? = null

    override fun getVideo(): View? {
        // Return cached instance so repeated calls do not trigger duplicate play() calls
        videoView?.let { return it }

        // Nothing is cached on these early returns, so a later call after a load tries again.
        val assetGroup = adRenderer?.adData?.assets ?: return null
        // Asset id 3 is the video asset.
        val videoContent = assetGroup.videoAssets?.get(3)?.vastAd ?: return null
        // The mute state is read once here, so later changes in audioService are not passed to
        // this renderer. Playback starts as soon as the renderer exists, before the container is
        // attached.
        val renderer = createVastAdContext(
            videoContent,
            adFormat,
            activity,
            customUserEventBuilderService,
            audioService.isMuted(),
            false,
            0,
            0,
            0,
            false,
            false,
        ).also {
            vastRenderer = it
            it.play()
        }
        val onVideoClick = ::handleVideoViewClick
        return ComposeContainerView(activity).apply {
            // The attach listener only handles later attaches; this covers a container that is
            // already attached.
            if (isAttachedToWindow) {
                prepareAttachedView(this)
            }
            // Removing before adding keeps the shared listener registered at most once on this
            // view.
            removeOnAttachStateChangeListener(ViewAttachStateListener)
            addOnAttachStateChangeListener(ViewAttachStateListener)
            val view = NativeAdComposeViewWrapper.createComposeView(
                activity,
                content = { VideoContainerContent(onVideoClick = onVideoClick, provider = renderer) },
            )
            addView(
                view,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
            )
            // Stored on the container so releaseResources can dispose the composition.
            composeView = view
            videoView = this
        }
    }

    /**
     * There is no guard here, so each call reports another impression and another show success.
     */
    override fun handleImpression() {
        adRenderer?.handleImpression()
        interactionListener?.onImpressionHandled()
        adListener?.onAdShowSuccess(createAdInfo(adUnitId))
    }

    /**
     * Asset ids sent to the renderer: icon 0, main image 1, video 3 and null for a general click.
     */
    override fun handleIconClick() = handleClick(0)

    override fun handleMainImageClick() = handleClick(1)

    override fun handleGeneralAdClick() = handleClick(null)

    private fun handleVideoViewClick() = handleClick(3)

    override var interactionListener: NativeAdForMediation.InteractionListener? = null

    private var renderScope: CoroutineScope? = null
    private var adRenderer: XenossNativeAd? = null
    private var adListener: AdShowListenerTracker? = null
    private var ortbAd: BidOrtb? = null
    private var markup: AdMarkup? = null

    /**
     * Listeners are told only when the renderer returns true. With no ad, adRenderer is null, the
     * comparison is false and nothing is reported.
     */
    private fun handleClick(assetId: Int?) {
        if (adRenderer?.handleClick(assetId) == true) {
            interactionListener?.onGeneralClickHandled()
            adListener?.onAdClicked(createAdInfo(adUnitId))
        }
    }

    /**
     * The load scope is cancelled first, so work in that scope stops before per-ad state is
     * released. The listener is cleared so no later callback reaches the caller.
     */
    override fun destroy() {
        loadScope.cancel()
        releaseResources()
        interactionListener = null
    }

    /**
     * Tears down the view before the renderer. It removes the container's children and disposes
     * its composition, then destroys the VAST renderer and cancels the render scope. Nulling the
     * per-ad fields makes the getters return null and lets getVideo build a new view.
     */
    private fun releaseResources() {
        videoView?.apply {
            removeAllViews()
            composeView?.disposeComposition()
            composeView = null
        }
        videoView = null
        vastRenderer?.destroy()
        vastRenderer = null
        renderScope?.cancel()
        renderScope = null
        adRenderer = null
        adListener = null
        ortbAd = null
        markup = null
    }

    /**
     * These click function objects all do nothing; they only satisfy the template factories'
     * parameter.
     */
    private object TitleAssetClickFunction : Function1<Int?, Unit> {
        override fun invoke(id: Int?) {}
    }

    private object DescriptionAssetClickFunction : Function1<Int?, Unit> {
        override fun invoke(id: Int?) {}
    }

    private object CtaAssetClickFunction : Function1<Int?, Unit> {
        override fun invoke(id: Int?) {}
    }

    private object MainImageAssetClickFunction : Function1<Int?, Unit> {
        override fun invoke(id: Int?) {}
    }

    private object IconAssetClickFunction : Function1<Int?, Unit> {
        override fun invoke(id: Int?) {}
    }

    private object SponsorAssetClickFunction : Function1<Int?, Unit> {
        override fun invoke(id: Int?) {}
    }

    private object RatingAssetClickFunction : Function1<Int?, Unit> {
        override fun invoke(id: Int?) {}
    }
}

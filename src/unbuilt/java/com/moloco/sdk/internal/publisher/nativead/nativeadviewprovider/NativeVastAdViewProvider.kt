/*
 * Builds a Compose view for a native ad that plays a VAST video alongside headline, CTA and
 * sponsored text. Each call tears down the previous video context and coroutine scope, so one
 * provider holds at most one live ad at a time, and destroy releases both. Video events are
 * collected on a main-thread scope and forwarded, with adOptions, through handleVideoAdEvent to
 * the event listener before playback is started.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.app.Activity
import androidx.compose.ui.platform.ComposeView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.VastDependencies
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.VastDependenciesImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdViewParams.NativeAdEventListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdViewParams.NativeAdLayoutOptions
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdViewParams.NativeAdOptions
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdViewParams.NativeAdPrivacyOptions
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdContext
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.createVastAdContext
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class NativeVastAdViewProvider(dependencies: VastDependenciesImpl) : NativeAdViewProvider {
    private val dependencies: VastDependencies = dependencies
    /**
     * Held so that destroy or the next createNativeAdView call can release them; both are null
     * until a view is created and after destroy.
     */
    private var vastAd: VastAdContext? = null
    private var scope: CoroutineScope? = null

    override fun destroy() {
        vastAd?.destroy()
        vastAd = null
        scope?.cancel()
        scope = null
    }

    override fun createNativeAdView(
        activity: Activity,
        customUserEventBuilderService: CoreServices,
        nativeAdData: NativeAdData,
        onAssetIdClick: NativeAdLayoutOptions,
        eventListener: NativeAdEventListener,
        showPrivacy: Boolean,
        privacyOptions: NativeAdPrivacyOptions,
        adOptions: NativeAdOptions,
    ): ComposeView? {
        val headlineText = nativeAdData.createHeadlineText(onAssetIdClick) ?: return null
        val cta = nativeAdData.createCtaButton(onAssetIdClick) ?: return null
        val sponsoredText = nativeAdData.createSponsoredText(onAssetIdClick) ?: return null
        // All required assets, including the video entry, are checked before destroy below, so a
        // call that returns null leaves the previously shown ad running.
        val video = nativeAdData.videos[3] ?: return null

        destroy()

        // Locals are used from here on so the composed content and the event subscription keep the
        // instances created in this call.
        val localScope = MainScope()
        scope = localScope

        val localVastAd = createVastAdContext(
            video.value,
            dependencies,
            activity,
            customUserEventBuilderService,
            true,
            false,
            0,
            0,
            0,
            false,
            false,
        ).also { vastAd = it }

        val events = localVastAd.events
        // The subscription runs in localScope, so cancelling that scope in destroy stops event
        // forwarding.
        events
            .onEach { event -> handleVideoAdEvent(event, adOptions, 3, eventListener) }
            .launchIn(localScope)
        // Playback starts only after the event subscription has been set up.
        localVastAd.start()
        return createComposeView(activity) {
            MediumVideoAdContent(
                vastAd = localVastAd,
                video = video,
                onAssetIdClick = onAssetIdClick,
                headline = headlineText,
                nativeAdData = nativeAdData,
                cta = cta,
                sponsored = sponsoredText,
                showPrivacy = showPrivacy,
                privacyOptions = privacyOptions,
            )
        }
    }
}

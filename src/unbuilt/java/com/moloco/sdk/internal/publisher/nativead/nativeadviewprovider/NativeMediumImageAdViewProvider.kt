/*
 * Supplies a native ad view for the medium-image layout by turning the ad data into templates and
 * rendering NativeMediumImage inside a ComposeView from createComposeView. The text, image, action
 * and header templates are required, so a null among them makes the call return null; body and
 * rating are passed on as produced.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.app.Activity
import androidx.compose.ui.platform.ComposeView
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumImage
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumImageData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdApi.NativeAdEventListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdApi.NativeAdLayoutOptions
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdApi.NativeAdOptions
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdApi.NativeAdPrivacyOptions
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdData
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices

internal class NativeMediumImageAdViewProvider : NativeAdViewProvider {

    @Suppress("ReturnCount", "CyclomaticComplexMethod")
    override fun createNativeAdView(
        activity: Activity,
        customUserEventBuilderService: CoreServices,
        nativeAdData: NativeAdData,
        layoutOptions: NativeAdLayoutOptions,
        eventListener: NativeAdEventListener,
        privacyEnabled: Boolean,
        privacyOptions: NativeAdPrivacyOptions,
        adOptions: NativeAdOptions,
    ): ComposeView? {
        // Each early return happens before createComposeView, so a null result means no view was
        // built.
        val textTemplate = createTextTemplate(nativeAdData, layoutOptions) ?: return null
        val imageTemplate = nativeAdData.createHeadlineText(layoutOptions) ?: return null
        val actionTemplate = nativeAdData.createCtaButton(layoutOptions) ?: return null
        val headerTemplate = nativeAdData.createSponsoredText(layoutOptions) ?: return null
        val bodyTemplate = nativeAdData.createBodyText(layoutOptions)
        val ratingTemplate = nativeAdData.createRatingView(layoutOptions)
        // Null unless privacyEnabled is true, so privacyOptions reach NativeMediumImageData only
        // when privacy is on.
        val onPrivacyClick = if (privacyEnabled) privacyOptions else null
        val onAssetIdClick = DefaultAssetIdClick(layoutOptions)

        // The lambda captures the templates and runs when Compose composes the view, not during
        // this call; it receives a fill-max-size modifier.
        return createComposeView(activity) { modifier ->
            NativeMediumImage(
                modifier,
                NativeMediumImageData(
                    textTemplate,
                    imageTemplate,
                    bodyTemplate,
                    actionTemplate,
                    ratingTemplate,
                    headerTemplate,
                    onPrivacyClick,
                    onAssetIdClick,
                ),
            )
        }
    }

    /**
     * The provider keeps no state, so destroy has nothing to release.
     */
    override fun destroy() {}
}

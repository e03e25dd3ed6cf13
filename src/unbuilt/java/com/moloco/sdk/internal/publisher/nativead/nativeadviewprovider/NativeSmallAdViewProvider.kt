/*
 * Builds a Compose view for a small native ad template from static assets. It holds no playback or
 * other state, so destroy has nothing to release. The headline, CTA and sponsored pieces are
 * required, and if any one is missing the call returns null; the body and rating may be absent.
 * Asset clicks go through the per-asset handlers, and other clicks on the template go through a
 * default handler that reports a null asset id.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.app.Activity
import androidx.compose.ui.platform.ComposeView
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdTemplate
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdTemplateData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdViewParams.NativeAdEventListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdViewParams.NativeAdLayoutOptions
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdViewParams.NativeAdOptions
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdViewParams.NativeAdPrivacyOptions
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices

internal class NativeSmallAdViewProvider : NativeAdViewProvider {
    override fun destroy() {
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
        val sponsored = nativeAdData.createSponsoredText(onAssetIdClick) ?: return null
        val body = nativeAdData.createBodyText(onAssetIdClick)
        val rating = nativeAdData.createRatingView(onAssetIdClick)
        // The privacy options are passed as the dismiss data only when showPrivacy is true;
        // otherwise the template gets null.
        val onDismiss = privacyOptions.takeIf { showPrivacy }
        // Catches clicks that do not land on a clickable asset and reports null instead of an
        // asset id.
        val onClick = DefaultAssetIdClick(onAssetIdClick = onAssetIdClick)

        return createComposeView(activity) {
            NativeAdTemplate(
                modifier = it,
                data = NativeAdTemplateData(
                    headline = headlineText,
                    body = body,
                    cta = cta,
                    rating = rating,
                    sponsored = sponsored,
                    onDismiss = onDismiss,
                    onClick = onClick,
                ),
            )
        }
    }
}

/*
 * Builds the medium video native ad as a composable by gathering its parts into a
 * NativeMediumVideoData and handing that to NativeMediumVideo. The video slot pairs the VAST
 * renderer with a click handler made from the video asset group and the caller's click callback.
 * Body and rating come from the source ad data and receive that same callback.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumVideo
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumVideoData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdRenderer2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdData as NativeAdSource

/**
 * Header, CTA and sponsored templates come in already built and non-null, while body and rating
 * are built here from nativeAdData.
 */
@Composable
internal fun MediumVideoAdContent(
    modifier: Modifier,
    vastAdRenderer: VastAdRenderer2,
    videoAssets: NativeAssets.NativeAssetGroup,
    onAssetIdClick: (Int?) -> Unit,
    privacyEnabled: Boolean,
    onPrivacyClick: () -> Unit,
    headerTemplate: NativeAdData.ImageAsset,
    actionTemplate: NativeAdData.IconData,
    sponsoredTemplate: NativeAdData.SponsoredLabelJustice,
    nativeAdData: NativeAdSource,
) {
    // One onAssetIdClick callback feeds the video click handler, body, rating and the
    // DefaultAssetIdClick wrapper, so every asset click reports through it. When privacyEnabled is
    // false the template gets null for onPrivacyClick, and onPrivacyClick is never called.
    NativeMediumVideo(
        modifier = modifier,
        data =
        NativeMediumVideoData(
            videoAdConfig = NativeMediumVideoData.VastAdConfig(
                vastAdRenderer = vastAdRenderer,
                onClick = createClickHandler(videoAssets, onAssetIdClick),
            ),
            header = headerTemplate,
            body = nativeAdData.createBodyText(onAssetIdClick),
            cta = actionTemplate,
            rating = nativeAdData.createRatingView(onAssetIdClick),
            sponsored = sponsoredTemplate,
            onPrivacyClick = if (privacyEnabled) onPrivacyClick else null,
            onAssetIdClick = DefaultAssetIdClick(onAssetIdClick),
        ),
    )
}

/*
 * Turns entries of native ad data into template pieces for the headline, body, rating, sponsored
 * label and CTA image, each with an optional click callback. Each builder looks up one fixed entry
 * and returns null when it is absent, so callers decide which pieces are required. Click callbacks
 * report the asset id through the onAssetIdClick listener passed in.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdTemplateData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAssetItem

// Only assets that carry a link get a click handler.
internal fun NativeAssetItem.createClickHandler(onAssetIdClick: (Int?) -> Unit): AssetIdClickAction? {
    return if (link != null) AssetIdClickAction(this, onAssetIdClick) else null
}

internal fun NativeAdData.createSponsoredText(onAssetIdClick: (Int?) -> Unit): NativeAdTemplateData.CtaData? {
    // Unlike the other builders, the sponsored text is always clickable, whether or not the asset
    // has a link.
    val asset = data[8] ?: return null
    val onClick: () -> Unit = { onAssetIdClick(asset.assetId) }
    return NativeAdTemplateData.CtaData(
        text = asset.value,
        onClick = onClick,
    )
}

internal fun NativeAdData.createCtaButton(onAssetIdClick: (Int?) -> Unit): NativeAdTemplateData.IconData? {
    val asset = images[0] ?: return null
    val clickHandler = asset.createClickHandler(onAssetIdClick)
    return NativeAdTemplateData.IconData(
        icon = asset.value,
        onClick = clickHandler,
    )
}

internal fun NativeAdData.createRatingView(onAssetIdClick: (Int?) -> Unit): NativeAdTemplateData.RatingAsset? {
    val asset = data[7] ?: return null
    // Values that fail to parse fall back to zero: "4.5" gives 4.5f, while "abc" gives 0f.
    val rating = asset.value.toFloatOrNull() ?: 0f
    val clickHandler = asset.createClickHandler(onAssetIdClick)
    return NativeAdTemplateData.RatingAsset(
        rating = rating,
        onClick = clickHandler,
    )
}

internal fun NativeAdData.createBodyText(onAssetIdClick: (Int?) -> Unit): NativeAdTemplateData.ImageAsset? {
    val asset = data[5] ?: return null
    val clickHandler = asset.createClickHandler(onAssetIdClick)
    return NativeAdTemplateData.ImageAsset(
        text = asset.value,
        onClick = clickHandler,
    )
}

internal fun NativeAdData.createHeadlineText(onAssetIdClick: (Int?) -> Unit): NativeAdTemplateData.ImageAsset? {
    val asset = titles[4] ?: return null
    val clickHandler = asset.createClickHandler(onAssetIdClick)
    return NativeAdTemplateData.ImageAsset(
        text = asset.value,
        onClick = clickHandler,
    )
}

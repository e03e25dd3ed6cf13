package com.moloco.sdk.internal.publisher.nativead.ui.templates

import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.DefaultAssetIdClick
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdRenderer2

/**
 * Native ad data for the medium template that shows a VAST video
 * in addition to the common assets of [NativeAdData].
 */
internal class NativeMediumVideoData(
  val videoCta: VastAdConfig,
  title: NativeAdData.ImageAsset,
  body: NativeAdData.ImageAsset?,
  icon: NativeAdData.IconData,
  rating: NativeAdData.RatingAsset?,
  cta: NativeAdData.CtaData,
  onClick: (() -> Unit)?,
  assetIdClick: DefaultAssetIdClick?
) : NativeAdData(
  title = title,
  body = body,
  icon = icon,
  rating = rating,
  cta = cta,
  onClick = onClick,
  assetIdClick = assetIdClick
) {
  // vast view with optional click listener
  class VastAdConfig(
    val vastAdViewModel: VastAdRenderer2,
    val onClick: (() -> Unit)?
  )
}

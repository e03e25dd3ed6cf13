/*
 * Renders the medium native template with a VAST video player placed between the icon row and the
 * CTA button, taking its title, body, icon, rating and CTA from the shared NativeAdData fields of
 * the given data.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.moloco.sdk.internal.publisher.nativead.ui.clickableIfNotNull
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastAdView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastClickListeners

/**
 * The data argument is passed straight to NativeMedium, so only videoCta is read here; the rest
 * comes from the base class fields.
 */
@Composable
internal fun NativeMediumVideo(
  modifier: Modifier = Modifier,
  data: NativeMediumVideoData
) {
  // The trailing lambda runs in ColumnScope, which is what lets the player modifier call weight;
  // videoCta.onClick is used both for clickableIfNotNull and for each of the three
  // VastClickListeners slots.
  NativeMedium(modifier = modifier, data = data) {
    // video player takes the remaining height between the icon row and the CTA
    VastAdView(
      data.videoCta.vastAdViewModel,
      Modifier
        .padding(horizontal = padding, vertical = 6.dp)
        .weight(1f)
        .fillMaxWidth()
        .clickableIfNotNull(data.videoCta.onClick),
      Color.Black,
      null,
      muteButton = null,
      adCloseButton = null,
      ctaButton = null,
      onClicksListener = VastClickListeners(data.videoCta.onClick, data.videoCta.onClick, data.videoCta.onClick),
      progressBar = null
    )
  }
}

/*
 * Routes a VAST ad event to callbacks: Error passes assetId to onAssetIdClick, Skip calls
 * setRewardedEvent(false), Complete calls setRewardedEvent(true), and every other event is
 * ignored.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdEventType

internal suspend fun VideoAdEventCoroutine(
    event: VastAdEventType,
    onAssetIdClick: (Int) -> Unit,
    assetId: Int,
    setRewardedEvent: (Boolean) -> Unit,
) {
    when (event) {
        VastAdEventType.Error -> {
            onAssetIdClick(assetId)
        }
        VastAdEventType.Skip -> {
            setRewardedEvent(false)
        }
        VastAdEventType.Complete -> {
            setRewardedEvent(true)
        }
        else -> {}
    }
}

/*
 * Wraps one asset as a no-argument click callback that reports that asset's id to the supplied
 * listener.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAssetItem

internal class AssetIdClickAction(
    val asset: NativeAssetItem,
    val onAssetIdClick: (Int?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAssetIdClick(asset.assetId)
    }
}

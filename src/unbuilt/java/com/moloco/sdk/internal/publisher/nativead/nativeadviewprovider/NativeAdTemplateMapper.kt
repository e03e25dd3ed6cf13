/*
 * Maps the source ad's asset under key 1 to an IconData holding that asset's text and a click
 * handler built from the given callback.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdData as NativeAdSource

fun createTextTemplate(
    nativeAdData: NativeAdSource,
    onAssetIdClick: (Int?) -> Unit,
): NativeAdData.IconData? {
    // A missing key 1 yields null.
    return nativeAdData.assets[1]?.let { textAsset ->
        val clickHandler = textAsset.createClickHandler(onAssetIdClick)
        NativeAdData.IconData(textAsset.text, clickHandler)
    }
}

/*
 * A click callback that reports a null asset id, for clicks not tied to one asset.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

internal class DefaultAssetIdClick(
    val onAssetIdClick: (Int?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAssetIdClick(null)
    }
}

/*
 * Lets a VastAdShowListener serve as a NativeAdShowListener by delegating all VastAdShowListener
 * members to the wrapped listener.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastAdShowListener

internal class AdShowListenerAdapter(private val listener: VastAdShowListener) :
    NativeAdShowListener, VastAdShowListener by listener

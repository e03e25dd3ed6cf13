/*
 * Supplies the current screen measurements, or null when they are unavailable.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.adapter

internal interface ScreenInfoProvider {
    operator fun invoke(): ScreenInfo?
}

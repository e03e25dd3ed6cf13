/*
 * Runs a deferred action: each instance pairs a target c with a selector b, and run() casts c to
 * the type that selector expects and hands it to the matching call. Selector 1 invokes c as a
 * function, and any value outside 0–7 takes the else branch.
 */
package com.amazon.device.ads

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.e.p_2
import com.inmobi.media.j1_2
import com.inmobi.media.s0_2
import com.smaato.sdk.core.locationaware.LocationAwareLgpdImpl
import fi.a_2
import io.bidmachine.media3.ui.h_2

/** Runs one of several deferred actions on [c], chosen by [b]. */
class f_2(
    @JvmField val c: Any,
    @JvmField val b: Int
) : Runnable {
    override fun run() {
        // If the runtime type of c does not match its selector, the cast throws
        // ClassCastException.
        when (b) {
            0 -> DTBAdMRAIDBannerController.n(c as DTBAdMRAIDBannerController)
            1 -> (c as () -> Unit).invoke()
            2 -> MaxFullscreenAdImpl.l(c as MaxFullscreenAdImpl)
            3 -> p_2.c(c as p_2)
            4 -> j1_2.a(c as j1_2)
            5 -> s0_2.a(c as s0_2)
            6 -> (c as LocationAwareLgpdImpl).checkConsentCountry()
            7 -> a_2.a(c as a_2)
            else -> h_2.i(c as h_2)
        }
    }
}

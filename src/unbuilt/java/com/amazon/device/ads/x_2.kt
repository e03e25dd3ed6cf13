/*
 * Runs a deferred action: run() casts c to the type that selector b expects and passes it to the
 * matching call. Selector 2 invokes c as a function, and any value outside 0–6 takes the else
 * branch.
 */
package com.amazon.device.ads

import com.applovin.impl.adview.activity.b.g_2
import com.inmobi.ads.controllers.a_2
import com.inmobi.media.eb_2
import com.inmobi.media.n6_2
import com.my.tracker.obfuscated.w0
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd

/** Runs one of several deferred actions on [c], chosen by [b]. */
class x_2(
    @JvmField val c: Any,
    @JvmField val b: Int
) : Runnable {
    override fun run() {
        when (b) {
            0 -> DTBAdRequest.c(c as DTBAdRequest)
            1 -> g_2.o(c as g_2)
            2 -> (c as () -> Unit).invoke()
            3 -> a_2.d(c as a_2)
            4 -> eb_2.c(c as eb_2)
            5 -> n6_2.b(c as n6_2)
            6 -> w0.c(c as w0)
            else -> FullScreenAd.n(c as FullScreenAd)
        }
    }
}

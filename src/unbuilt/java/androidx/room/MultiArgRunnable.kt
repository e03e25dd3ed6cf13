/*
 * Passes two stored arguments to a helper chosen by kind. Both arguments are cast only when run
 * executes.
 */
package androidx.room

import com.amazon.aps.shared.util.ApsAsyncUtil
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.inmobi.media.a1_2
import com.mobilefuse.sdk.MobileFuseOmniAd
import navigation.Command
import navigation.CommandBuffer

class MultiArgRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            // Any kind that no branch names, including a negative one, falls to the final
            // MobileFuseOmniAd call.
            0 -> TransactionExecutor.a(first as Runnable, second as TransactionExecutor)
            1 -> ApsAsyncUtil.a(first as ApsAsyncUtil.ApsReturnRunnable, second as ApsAsyncUtil.ApsExecutionListener)
            2 -> com.applovin.impl.adview.activity.b.a_2.g(second as com.applovin.impl.adview.p_2, first as Runnable)
            3 -> MaxAdViewImpl.b(first as MaxAdViewImpl, second as com.applovin.impl.mediation.b.b_2)
            4 -> {
                val buffer = first as CommandBuffer
                // The cast does not check element types, so a wrong element type shows up only
                // when the commands are used.
                val commands = second as Array<Command>
                val navigator = buffer.navigator
                // With no navigator attached, the whole array is queued as one pending entry.
                // Otherwise the commands go straight to the navigator in order.
                if (navigator == null) {
                    buffer.pending.add(commands)
                } else {
                    navigator.navigate(*commands)
                }
            }
            5 -> a1_2.b(first as com.inmobi.media.g_2, second as String)
            else -> MobileFuseOmniAd.h(first as MobileFuseOmniAd, second as MobileFuseOmniAd.Position)
        }
    }

    /**
     * This constructor fixes kind to 2 and takes its arguments in reversed order, which matches
     * branch 2 passing second before first.
     */
    constructor(second: com.applovin.impl.adview.p_2, first: Runnable) : this(2, first, second)
}

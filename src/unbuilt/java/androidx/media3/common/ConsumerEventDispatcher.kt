/*
 * Adapts one captured target to several callback interfaces, and each method casts target to the
 * type its own call needs. invoke() passes a listener to one of three static handlers, chosen by
 * type. subscribe() reads advertising ID info using a Context target and reports the outcome to
 * the emitter. accept() enqueues a VastResult into a BlockingQueue target, and a() hands target to
 * a static u2_2 call.
 */
package androidx.media3.common

import android.content.Context
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import async.EmitterSource
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.my.target.o7_2
import com.my.target.u2_2
import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.vast.buildlight.VastResult
import java.util.concurrent.BlockingQueue
import tasks.Deferred

class ConsumerEventDispatcher(
    val target: Any?,
    val type: Int
) : ListenerSet.Event<Any?>, EmitterSource, o7_2.a_2, NonNullConsumer<Any?>,
    io.bidmachine.media3.common.util.ListenerSet.Event<Any?> {
    override fun invoke(listener: Any?) {
        // type 0 pairs a SimpleBasePlayer.State with a Player.Listener, 1 pairs an event time with
        // an AnalyticsListener, and every other value treats target as a List.
        when (type) {
            0 -> SimpleBasePlayer.g0(
                target as SimpleBasePlayer.State?, listener as Player.Listener?
            )
            1 -> DefaultAnalyticsCollector.A(
                target as AnalyticsListener.EventTime?, listener as AnalyticsListener?
            )
            else -> io.bidmachine.media3.exoplayer.u_2.c_2.e(
                target as List<*>?, listener as io.bidmachine.media3.common.Player.Listener?
            )
        }
    }

    override fun a() {
        u2_2.a(target as u2_2?)
    }

    override fun subscribe(emitter: Deferred.Emitter) {
        val context = target as Context
        try {
            // getAdvertisingIdInfo blocks and refuses main-thread calls, so subscribe() must run
            // off the main thread; that failure reaches onError like any other Exception.
            val advertisingIdInfo: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(
                context
            )
            emitter.onSuccess(advertisingIdInfo)
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    /**
     * BlockingQueue.add throws instead of waiting when a bounded queue is full, and obj must be a
     * VastResult or null.
     */
    override fun accept(obj: Any?) {
        (target as BlockingQueue<Any?>).add(obj as VastResult?)
    }
}

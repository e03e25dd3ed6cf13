/*
 * Adapts one target object to several callback interfaces. Each override casts target to the type
 * that its interface needs, so an instance works only through the interface that matches what
 * target holds.
 */
package billing

import android.util.Log
import crashlytics.NativeComponent
import crashlytics.NativeComponentProxy
import functions.Predicate
import inject.DeferredProvider
import inject.OptionalProvider
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.SimpleBasePlayer
import io.bidmachine.media3.common.util.ListenerSet

internal class ForwardingListener(private val target: Any, private val kind: Int) : Predicate<Any>,
    com.applovin.exoplayer2.l.p_2.a_2<Any?>, com.applovin.impl.sdk.d.e_2.a_2<Any?>,
    DeferredProvider.Handler<Any>, ListenerSet.Event<Any?> {

    override fun onAnalyticLoggerAvailable(provider: OptionalProvider<Any>) {
        // A target that is not a NativeComponentProxy makes this cast throw ClassCastException.
        val proxy = this.target as NativeComponentProxy
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        // Stores the provider's value, cast to NativeComponent, in the proxy's availableComponent.
        proxy.availableComponent.set(provider.get() as NativeComponent)
    }

    override fun getUpdatedValue(value: Any?): Any? {
        return com.applovin.impl.sdk.d.g_2.b(this.target as Long, value as Long)
    }

    override fun invoke(listener: Any?) {
        // A kind of 1 selects the first dispatch. Every other value calls SimpleBasePlayer.b with
        // target as the state and the listener.
        if (kind == 1) {
            com.applovin.exoplayer2.a.a_2.q(
                this.target as com.applovin.exoplayer2.a.b_2.a_2, listener as com.applovin.exoplayer2.a.b_2
            )
        } else SimpleBasePlayer.b(
            this.target as SimpleBasePlayer.State, listener as Player.Listener
        )
    }

    override fun test(value: Any): Boolean {
        @Suppress("UNCHECKED_CAST")
        return (this.target as Function1<Any, Boolean>).invoke(value)
    }
}

/*
 * Delivers one captured value to a listener, or uses the captured function as a predicate.
 */
package androidx.media3.common

import androidx.media3.common.util.ListenerSet
import captions.Cues
import com.google.android.exoplayer2.w_2
import functions.Predicate2
import lambdas.Function1
import playerutil.ListenerRegistry

// `type` selects which of the captured calls invoke() performs.
class ListenerEventDispatcher(
    val target: Any?,
    val type: Int
) : ListenerSet.Event<Any?>,
    ListenerRegistry.Event<Any?>,
    Predicate2<Any?>,
    io.bidmachine.media3.common.util.ListenerSet.Event<Any?> {
    override fun invoke(listener: Any?) {
        // type 0 sends a player state, 2 calls onCues with captured Cues, and every other value,
        // including 1, treats target as a VideoSize.
        when (type) {
            0 -> SimpleBasePlayer.V(
                target as SimpleBasePlayer.State?,
                listener as Player.Listener?
            )
            2 -> (listener as w_2.c_2).onCues(target as Cues?)
            else -> io.bidmachine.media3.exoplayer.u_2.c_2.d(
                target as io.bidmachine.media3.common.VideoSize?,
                listener as io.bidmachine.media3.common.Player.Listener?
            )
        }
    }
    /**
     * test() only works when target is a Function1 that returns a Boolean; otherwise a cast
     * throws.
     */
    override fun test(obj: Any?) = (target as Function1<Any?, Any?>).invoke(obj) as Boolean
}

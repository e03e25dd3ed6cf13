/*
 * Adapts one captured target to listener, screen-creation and ad callbacks, and each method casts
 * target to the type its call needs. invoke() chooses its handler by type, create() builds a
 * themes screen for a Season target, and a() and c() pass calls through to an n00 or l4_2 target.
 */
package androidx.media3.common

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.media3.common.util.ListenerSet
import com.jalralix.twins.seasons.Season
import com.jalralix.twins.seasons.themes.ThemesFragment
import com.google.android.exoplayer2.w_2
import com.my.target.l4_2
import com.my.target.z0
import com.yandex.mobile.ads.impl.bh
import com.yandex.mobile.ads.impl.ke0
import com.yandex.mobile.ads.impl.n00
import com.yandex.mobile.ads.impl.rr
import com.yandex.mobile.ads.impl.z9_2
import navigation.ScreenCreator
import playerutil.ListenerRegistry
import video.VideoSize

class ThemesFragmentDispatcher(
    val target: Any?,
    val type: Int
) : ListenerSet.Event<Any?>,
    ScreenCreator<FragmentFactory, Fragment>,
    ListenerRegistry.Event<Any?>,
    z0.a_2,
    bh.d_2,
    ke0.a_2,
    io.bidmachine.media3.common.util.ListenerSet.Event<Any?> {
    override fun invoke(listener: Any?) {
        // type 0 sends a SimpleBasePlayer.State, 2 calls onVideoSizeChanged, 5 passes a z9_2.a_2
        // to rr.Z, and every other value uses the io.bidmachine player state.
        when (type) {
            0 -> SimpleBasePlayer.c0(
                target as SimpleBasePlayer.State?, listener as Player.Listener?
            )
            2 -> (listener as w_2.c_2).onVideoSizeChanged(target as VideoSize?)
            5 -> rr.Z(target as z9_2.a_2?, listener as z9_2?)
            else -> io.bidmachine.media3.common.SimpleBasePlayer.p(
                target as io.bidmachine.media3.common.SimpleBasePlayer.State?,
                listener as io.bidmachine.media3.common.Player.Listener?
            )
        }
    }

    /**
     * Returns whatever the n00 target's a() gives for the same value.
     */
    override fun a(value: Long) = (target as n00).a(value)

    /**
     * Each call builds a new fragment whose arguments carry the Season under the "season" key; a
     * target that is not a Season throws.
     */
    override fun create(factory: FragmentFactory): Fragment = ThemesFragment().apply {
        arguments = Bundle().apply { putSerializable("season", target as Season) }
    }

    override fun c() {
        (target as l4_2).h()
    }
}

/*
 * Wraps one captured object c and a selector b behind four interfaces. Only invoke reads b,
 * choosing between a_2.m and SimpleBasePlayer.e. isValid and test ignore b, delegate to ip0.g and
 * RewardedCsmAdLoader.c, and return their boolean.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.rewarded.csm.SMARewardedNetworkEvent;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.yandex.mobile.ads.impl.ip0;
import com.yandex.mobile.ads.impl.ks0;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;

import java.util.List;

public final class f0_2 implements p_2.a_2, Predicate, ks0.a_2, ListenerSet.Event {
    // selects the target that invoke forwards to
    public final int b;
    public final Object c;

    /**
     * Takes the object before the selector, the reverse of the field order.
     */
    public f0_2(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final void invoke(Object o) {
        int b = this.b;
        Object c = this.c;
        // Only 0 is matched, so a b of 1 or 2 both call SimpleBasePlayer.e with c as a State.
        switch (b) {
            case 0:
                a_2.m((b_2.a_2) c, (b_2) o);
                return;
            default:
                SimpleBasePlayer.e((SimpleBasePlayer.State) c, (Player.Listener) o);
                return;
        }
    }

    @Override
    public final boolean isValid(List list) {
        return ip0.g((ip0) c, list);
    }

    @Override
    public final boolean test(Object o) {
        return RewardedCsmAdLoader.c((String) c, (SMARewardedNetworkEvent) o);
    }
}

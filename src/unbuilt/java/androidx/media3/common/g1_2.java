/*
 * Wraps one target object behind several callback interfaces, and each callback casts that same
 * target to the type its own path expects. An instance is therefore only usable through the
 * interface that matches what it was built with. The selector matters only in invoke, where 0
 * sends MediaMetadata to an androidx listener and anything else sends a bidmachine
 * SimpleBasePlayer.State.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;

import com.ironsource.t5_2;
import com.ironsource.y2_2;
import com.my.target.ads.BaseInterstitialAd;
import com.my.target.e4_2;

import net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity;
import net.pubnative.lite.sdk.vpaid.CloseButtonListener;

public final class g1_2 implements ListenerSet.Event, y2_2.d_2, com.my.target.l_2.b_2,
        io.bidmachine.media3.common.util.ListenerSet.Event, CloseButtonListener {
    public final int b;
    public final Object c;

    public g1_2(Object target, int kind) {
        this.b = kind;
        this.c = target;
    }

    @Override
    public final void a(t5_2 data) {
        com.ironsource.sdk.controller.v_2.a((com.ironsource.sdk.controller.v_2) c, data);
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.b;
        Object target = this.c;
        switch (kind) {
            case 0:
                SimpleBasePlayer.R((MediaMetadata) target, (Player.Listener) listener);
                return;
            default:
                io.bidmachine.media3.common.SimpleBasePlayer.E((io.bidmachine.media3.common.SimpleBasePlayer.State) target,
                        (io.bidmachine.media3.common.Player.Listener) listener);
                return;
        }
    }

    @Override
    public final void onCloseButtonVisible() {
        VastInterstitialActivity.d((VastInterstitialActivity) c);
    }

    /**
     * Passes the result on unchanged but cast to e4_2, so a result of another q_2 subtype throws
     * ClassCastException.
     */
    @Override
    public final void a(com.my.target.q_2 result, com.my.target.m_2 error) {
        ((BaseInterstitialAd) c).handleResult((e4_2) result, error);
    }
}

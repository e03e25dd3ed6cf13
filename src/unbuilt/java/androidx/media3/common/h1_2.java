/*
 * Holds one target object and exposes it through four callback roles, each of which casts it to
 * the type its path expects. The register path feeds handlers into a DeferredAnalytics instance.
 * While that instance's source is still a PendingHandlerSource, each handler is also copied into
 * its pending list.
 */
package androidx.media3.common;

import analytics.DeferredAnalytics;

import androidx.media3.common.util.ListenerSet;

import com.my.target.ads.BaseInterstitialAd;
import com.my.target.e4_2;

import handlers.EventHandler;
import handlers.HandlerSource;
import handlers.PendingHandlerSource;

import net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity;
import net.pubnative.lite.sdk.vpaid.BackButtonClickabilityListener;

public final class h1_2 implements ListenerSet.Event, HandlerSource, com.my.target.l_2.b_2, BackButtonClickabilityListener {
    public final Object b;

    public h1_2(Object target) {
        b = target;
    }

    @Override
    public final void a(com.my.target.q_2 result, com.my.target.m_2 error) {
        ((BaseInterstitialAd) b).handleResult((e4_2) result, error);
    }

    @Override
    public final void invoke(Object listener) {
        SimpleBasePlayer.Q((SimpleBasePlayer.State) b, (Player.Listener) listener);
    }

    @Override
    public final void onBackButtonClickable() {
        VastInterstitialActivity.e((VastInterstitialActivity) b);
    }

    /**
     * Runs under the analytics object's monitor, so the source check, the list add and the
     * register call form one step for any other code synchronized on it. The handler is registered
     * with the current source in both cases.
     */
    @Override
    public final void register(EventHandler handler) {
        DeferredAnalytics analytics = (DeferredAnalytics) b;
        synchronized (analytics) {
            // Handlers are kept until a real source replaces the pending one.
            if (analytics.handlerSource instanceof PendingHandlerSource) {
                analytics.pendingHandlers.add(handler);
            }
            analytics.handlerSource.register(handler);
        }
    }
}

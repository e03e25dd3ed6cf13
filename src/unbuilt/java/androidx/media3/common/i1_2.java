/*
 * Keeps one target object and a selector, letting the target act as a logger relay, a player
 * event, a black-view callback, an async task and a string predicate. Each method casts the target
 * to the type of its own path, so only the method matching how the instance was built may be
 * called. The selector is read only by invoke, where 0 chooses the androidx player path and any
 * other value the bidmachine one.
 */
package androidx.media3.common;

import analytics.DeferredAnalytics;

import android.os.Bundle;
import android.view.View;

import androidx.media3.common.util.ListenerSet;

import com.amazon.aps.shared.util.ApsAsyncUtil;
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.util.fi.Predicate;

import events.EventLogger;

public final class i1_2 implements ListenerSet.Event, ApsAsyncUtil.ApsReturnRunnable, com.applovin.impl.sdk.j.a_2,
        EventLogger, Predicate, io.bidmachine.media3.common.util.ListenerSet.Event {
    public final int b;
    public final Object c;

    public i1_2(Object target, int kind) {
        this.b = kind;
        this.c = target;
    }

    @Override
    public final void log(Bundle bundle) {
        ((DeferredAnalytics) c).eventLogger.log(bundle);
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.b;
        Object target = this.c;
        switch (kind) {
            case 0:
                SimpleBasePlayer.I((SimpleBasePlayer.State) target, (Player.Listener) listener);
                return;
            default:
                io.bidmachine.media3.common.SimpleBasePlayer.C((io.bidmachine.media3.common.SimpleBasePlayer.State) target,
                        (io.bidmachine.media3.common.Player.Listener) listener);
                return;
        }
    }

    @Override
    public final void onBlackViewDetected(View view) {
        com.applovin.impl.adview.activity.b.a_2.i((com.applovin.impl.adview.activity.b.a_2) c, view);
    }

    @Override
    public final Object run() {
        return ApsAsyncUtil.e(c);
    }

    /**
     * The argument must be a String, or the cast throws ClassCastException.
     */
    @Override
    public final boolean test(Object value) {
        return AppConfigChecker.a((AppConfigChecker) c, (String) value);
    }
}

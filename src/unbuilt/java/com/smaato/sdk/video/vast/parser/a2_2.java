/*
 * Implements four callback interfaces over a mode and two captured objects, and each method casts
 * those objects to the types its target call expects. Only invoke() reads the mode; a() and
 * accept() ignore it. An instance is usable only through the method whose casts match what the
 * constructor received, because a mismatch throws ClassCastException.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Verification;
import com.yandex.mobile.ads.impl.hl1;
import com.yandex.mobile.ads.impl.ke0;
import com.yandex.mobile.ads.impl.mk1;
import com.yandex.mobile.ads.impl.rr;
import com.yandex.mobile.ads.impl.z9_2;
import com.yandex.mobile.ads.impl.zs;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import java.util.List;

public final class a2_2 implements NonNullConsumer, ke0.a_2, zs.g_2.a_2, ListenerSet.Event {
    // Selects which call invoke() forwards to.
    public final int b;
    public final Object c;
    public final Object d;

    public a2_2(int mode, Object first, Object second) {
        this.b = mode;
        this.c = first;
        this.d = second;
    }

    /**
     * Passes the captured options and int array first, then the index, group and support array
     * received from the caller.
     */
    @Override
    public final List a(int index, mk1 group, int[] support) {
        return zs.f((zs.c_2) this.c, (int[]) this.d, index, group, support);
    }

    @Override
    public final void accept(Object value) {
        VerificationParser.f((Verification.Builder) this.c, (List) this.d, (ParseResult) value);
    }

    @Override
    public final void invoke(Object value) {
        int mode = this.b;
        Object second = this.d;
        Object first = this.c;
        switch (mode) {
            case 1:
                rr.V((z9_2.a_2) first, (hl1) second, (z9_2) value);
                return;
            // Mode 0 and every mode other than 1 reach here, pairing an
            // AnalyticsListener.EventTime and a list with the received AnalyticsListener.
            default:
                DefaultAnalyticsCollector.Z((AnalyticsListener.EventTime) first, (List) second, (AnalyticsListener) value);
                return;
        }
    }
}

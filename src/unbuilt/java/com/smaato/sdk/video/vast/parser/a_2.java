/*
 * Binds one captured target and applies the received value to it in one of five ways chosen by the
 * mode. It can append a parse error, merge an error list, or report an Exception through
 * InLineParser or WrapperParser. Otherwise it hands an EventListener to
 * EventListenerNotifications.j.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;

import java.util.List;

public final class a_2 implements Consumer {
    // Selects which call accept() forwards to.
    public final int a;
    public final Object b;

    public a_2(Object target, int mode) {
        this.a = mode;
        this.b = target;
    }

    @Override
    public final void accept(Object value) {
        int mode = this.a;
        Object target = this.b;
        switch (mode) {
            case 0:
                ((List) target).add((ParseError) value);
                return;
            // Merges a whole received list at once; an empty list leaves the target unchanged.
            case 1:
                ((List) target).addAll((List) value);
                return;
            case 2:
                InLineParser.n((List) target, (Exception) value);
                return;
            case 3:
                WrapperParser.f((List) target, (Exception) value);
                return;
            default:
                EventListenerNotifications.j((EventListenerNotifications) target, (EventListener) value);
                return;
        }
    }
}

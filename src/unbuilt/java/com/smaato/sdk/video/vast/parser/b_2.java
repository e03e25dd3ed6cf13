/*
 * Binds one captured target and handles the received value by mode. Mode 0 reports an Exception
 * through AdParametersParser.a, mode 1 merges a received list and mode 2 appends a received
 * String. Any other mode passes the captured ActivityLifecycle and a Lifecycle.Observer to
 * ActivityLifecycle.b.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class b_2 implements Consumer {
    // Selects which call accept() forwards to.
    public final int a;
    public final Object b;

    public b_2(Object target, int mode) {
        this.a = mode;
        this.b = target;
    }

    @Override
    public final void accept(Object value) {
        int mode = this.a;
        Object target = this.b;
        switch (mode) {
            case 0:
                AdParametersParser.a((List) target, (Exception) value);
                return;
            case 1:
                ((List) target).addAll((List) value);
                return;
            // In this mode the captured list collects plain strings rather than ParseError
            // objects.
            case 2:
                ((List) target).add((String) value);
                return;
            default:
                ActivityLifecycle.b((ActivityLifecycle) target, (Lifecycle.Observer) value);
                return;
        }
    }
}

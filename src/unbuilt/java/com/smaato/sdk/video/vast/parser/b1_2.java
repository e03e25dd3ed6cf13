/*
 * Sets a received string on a captured builder. Mode 0 stores it as the type of an
 * Extension.Builder, and any other mode stores it as the URI of a VastBeacon.Builder.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.VastBeacon;

public final class b1_2 implements Consumer {
    // Selects which call accept() forwards to.
    public final int a;
    public final Object b;

    public b1_2(Object target, int mode) {
        this.a = mode;
        this.b = target;
    }

    @Override
    public final void accept(Object value) {
        int mode = this.a;
        Object target = this.b;
        switch (mode) {
            case 0:
                ((Extension.Builder) target).setType((String) value);
                return;
            // The captured target must match the mode, or the cast throws ClassCastException.
            default:
                ((VastBeacon.Builder) target).setUri((String) value);
                return;
        }
    }
}

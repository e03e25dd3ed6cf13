/*
 * Appends the received value to one captured list, with the mode choosing only the cast. Mode 0
 * casts to String, mode 1 to ParseError and any other mode to VastBeacon.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastBeacon;

import java.util.List;

public final class e0_2 implements Consumer {
    // Selects which call accept() forwards to.
    public final int a;
    public final List b;

    public e0_2(List list, int mode) {
        this.a = mode;
        this.b = list;
    }

    @Override
    public final void accept(Object value) {
        int mode = this.a;
        List list = this.b;
        switch (mode) {
            case 0:
                list.add((String) value);
                return;
            case 1:
                list.add((ParseError) value);
                return;
            // A value of the wrong type throws ClassCastException before the list is touched.
            default:
                list.add((VastBeacon) value);
                return;
        }
    }
}

/*
 * Wraps one list and treats every received value as an Exception. It passes both to
 * CompanionParser.a in mode 0 or to InLineParser.j in any other mode.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class h0 implements Consumer {
    // Selects which call accept() forwards to.
    public final int a;
    public final List b;

    public h0(List list, int mode) {
        this.a = mode;
        this.b = list;
    }

    @Override
    public final void accept(Object value) {
        int mode = this.a;
        List list = this.b;
        // The cast runs before the switch, so a value that is not an Exception fails in every
        // mode.
        Exception exc = (Exception) value;
        switch (mode) {
            case 0:
                CompanionParser.a(list, exc);
                return;
            default:
                InLineParser.j(list, exc);
                return;
        }
    }
}

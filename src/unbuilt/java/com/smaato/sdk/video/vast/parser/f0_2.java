/*
 * Wraps one list and reports a received Exception with it through CompanionParser.i in mode 0 or
 * InLineParser.a in mode 1. Any other mode appends every element of a received list.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class f0_2 implements Consumer {
    // Selects which call accept() forwards to.
    public final int a;
    public final List b;

    public f0_2(List list, int mode) {
        this.a = mode;
        this.b = list;
    }

    @Override
    public final void accept(Object value) {
        int mode = this.a;
        List list = this.b;
        switch (mode) {
            case 0:
                CompanionParser.i(list, (Exception) value);
                return;
            case 1:
                InLineParser.a(list, (Exception) value);
                return;
            default:
                list.addAll((List) value);
                return;
        }
    }
}

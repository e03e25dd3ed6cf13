/*
 * Wraps one list for a Consumer. Mode 0 reports a received Exception through CompanionParser.d,
 * and mode 1 appends every element of a received list. Any other mode reports the Exception
 * through ViewableImpressionParser.e instead.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class d0_2 implements Consumer {
    // Selects which call accept() forwards to.
    public final int a;
    public final List b;

    public d0_2(List list, int mode) {
        this.a = mode;
        this.b = list;
    }

    @Override
    public final void accept(Object value) {
        int mode = this.a;
        List list = this.b;
        switch (mode) {
            case 0:
                CompanionParser.d(list, (Exception) value);
                return;
            case 1:
                list.addAll((List) value);
                return;
            default:
                ViewableImpressionParser.e(list, (Exception) value);
                return;
        }
    }
}

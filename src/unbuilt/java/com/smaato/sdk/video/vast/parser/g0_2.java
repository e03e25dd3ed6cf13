/*
 * Captures two lists and, on accept(), casts the received value to a ParseResult. It passes all
 * three to CompanionParser.j in mode 0, InLineParser.h in mode 1 or WrapperParser.e in any other
 * mode.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.fi.NonNullConsumer;

import java.util.List;

public final class g0_2 implements NonNullConsumer {
    // Selects which call accept() forwards to.
    public final int b;
    public final List c;
    public final List d;

    public g0_2(List firstList, List secondList, int mode) {
        this.b = mode;
        this.c = firstList;
        this.d = secondList;
    }

    @Override
    public final void accept(Object value) {
        int mode = this.b;
        List firstList = this.c;
        List secondList = this.d;
        // The cast runs before the switch, so a value that is not a ParseResult throws the same
        // way in every mode.
        ParseResult parseResult = (ParseResult) value;
        switch (mode) {
            case 0:
                CompanionParser.j(firstList, secondList, parseResult);
                return;
            case 1:
                InLineParser.h(firstList, secondList, parseResult);
                return;
            default:
                WrapperParser.e(firstList, secondList, parseResult);
                return;
        }
    }
}

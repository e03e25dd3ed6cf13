/*
 * Routes a non-null ParseResult together with two captured lists: variant 0 calls IconParser.c and
 * any other variant calls VideoClicksParser.a, each receiving the lists in constructor order.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.fi.NonNullConsumer;

import java.util.List;

public final class IconClicksRouter implements NonNullConsumer {
    // selects the action performed in accept
    public final int variant;
    public final List firstList;
    public final List secondList;

    public IconClicksRouter(List list, List list2, int i) {
        this.variant = i;
        this.firstList = list;
        this.secondList = list2;
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public final void accept(Object obj) {
        // A value that is not a ParseResult throws ClassCastException before either call is made.
        switch (this.variant) {
            case 0:
                IconParser.c(this.firstList, this.secondList, (ParseResult) obj);
                return;
            default:
                VideoClicksParser.a(this.firstList, this.secondList, (ParseResult) obj);
                return;
        }
    }
}

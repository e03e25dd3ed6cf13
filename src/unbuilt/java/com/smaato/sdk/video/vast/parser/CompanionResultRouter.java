/*
 * Implements NonNullConsumer over two lists: variant 0 passes both lists and the accepted
 * ParseResult to CompanionParser.g, and any other variant passes them to InLineParser.d instead.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.fi.NonNullConsumer;

import java.util.List;

public final class CompanionResultRouter implements NonNullConsumer {
    // selects the action performed in accept
    public final int variant;
    public final List firstList;
    public final List secondList;

    /**
     * Both calls receive the lists in the order given here, so swapping the constructor arguments
     * swaps them in either target call.
     */
    public CompanionResultRouter(List list, List list2, int i) {
        this.variant = i;
        this.firstList = list;
        this.secondList = list2;
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                CompanionParser.g(this.firstList, this.secondList, (ParseResult) obj);
                return;
            default:
                InLineParser.d(this.firstList, this.secondList, (ParseResult) obj);
                return;
        }
    }
}

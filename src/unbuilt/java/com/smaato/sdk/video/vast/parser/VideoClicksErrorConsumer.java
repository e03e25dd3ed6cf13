/*
 * Kind 0 appends each accepted ParseError to the captured list, and any other kind forwards that
 * list with an exception to VideoClicksParser.e.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class VideoClicksErrorConsumer implements Consumer {
    // Selects which of the shared callbacks this instance runs.
    public final int kind;
    public final List list;

    public VideoClicksErrorConsumer(ArrayList arrayList, int i) {
        this.kind = i;
        // The list is stored by reference, so entries appended here are visible to whoever built
        // this consumer.
        this.list = arrayList;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        List list = this.list;
        switch (i) {
            case 0:
                list.add((ParseError) obj);
                return;
            default:
                VideoClicksParser.e(list, (Exception) obj);
                return;
        }
    }
}

/*
 * Writes into one captured list: kind 1 hands the list and an exception to InLineParser.k, while
 * every other kind appends the argument as a ParseError.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class InLineErrorConsumer2 implements Consumer {
    // Selects which of the shared callbacks this instance runs.
    public final int kind;
    public final List list;

    /**
     * The list is kept by reference, so the caller sees every error appended through accept.
     */
    public InLineErrorConsumer2(ArrayList arrayList, int i) {
        this.kind = i;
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
            case 1:
                InLineParser.k(list, (Exception) obj);
                return;
            // Same action as case 0, so only kind 1 behaves differently.
            default:
                list.add((ParseError) obj);
                return;
        }
    }
}

/*
 * Appends every element of each list passed to accept onto one captured list, in the argument's
 * order, so repeated calls accumulate.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class ListAddAllConsumer implements Consumer {
    public final int kind;
    public final List list;

    public ListAddAllConsumer(List list, int i) {
        this.kind = i;
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        this.list.addAll((List) obj);
    }
}

/*
 * Variant 0 appends the accepted value to the captured list without any cast, while any other
 * variant first casts it to ParseError.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class ObjectErrorRouter implements Consumer {
    // selects the action performed in accept
    public final int variant;
    public final List list;

    public ObjectErrorRouter(List list, int i) {
        this.variant = i;
        this.list = list;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                // With no cast, this branch takes any object type and cannot fail on a type
                // mismatch the way the default branch can.
                this.list.add(obj);
                return;
            default:
                this.list.add((ParseError) obj);
                return;
        }
    }
}

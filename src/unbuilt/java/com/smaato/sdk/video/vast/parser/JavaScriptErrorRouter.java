/*
 * Variant 0 forwards the captured list and an accepted Exception to JavaScriptResourceParser.a,
 * and any other variant appends the accepted ParseError to that list.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class JavaScriptErrorRouter implements Consumer {
    // selects the action performed in accept
    public final int variant;
    public final List list;

    /**
     * Only an ArrayList can be passed in, although the field is stored as a plain List.
     */
    public JavaScriptErrorRouter(ArrayList arrayList, int i) {
        this.variant = i;
        this.list = arrayList;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                JavaScriptResourceParser.a(this.list, (Exception) obj);
                return;
            default:
                this.list.add((ParseError) obj);
                return;
        }
    }
}

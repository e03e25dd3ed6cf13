/*
 * Appends accepted values to one list, cast to StaticResource for variant 0 and to String for any
 * other variant.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.StaticResource;

import java.util.List;

public final class StaticResourceRouter implements Consumer {
    // selects the action performed in accept
    public final int variant;
    public final List list;

    public StaticResourceRouter(List list, int i) {
        this.variant = i;
        this.list = list;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // The cast is the only type check, so a list shared by both variants can hold
        // StaticResource and String entries side by side; a wrong type throws ClassCastException.
        switch (this.variant) {
            case 0:
                this.list.add((StaticResource) obj);
                return;
            default:
                this.list.add((String) obj);
                return;
        }
    }
}

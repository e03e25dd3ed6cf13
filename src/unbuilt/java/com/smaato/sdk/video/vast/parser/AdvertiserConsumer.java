/*
 * Adapts one Consumer type to four unrelated callbacks, chosen by the kind given at construction
 * and fixed for the instance's life. accept casts both the stored target and its argument to the
 * types the chosen branch expects, so a mismatched pair fails with ClassCastException only when
 * accept runs.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Advertiser;

import java.util.List;

public final class AdvertiserConsumer implements Consumer {
    // Selects which of the shared callbacks this instance runs.
    public final int kind;
    /**
     * Used as a List for kinds 0 to 2 and as an Advertiser.Builder for any other kind.
     */
    public final Object target;

    public AdvertiserConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                ((List) target).addAll((List) obj);
                return;
            case 1:
                ((List) target).add((ParseError) obj);
                return;
            case 2:
                UniversalAdIdParser.a((List) target, (Exception) obj);
                return;
            // Every kind other than 0, 1 or 2 lands here, for example 3 or -1.
            default:
                ((Advertiser.Builder) target).setId((String) obj);
                return;
        }
    }
}

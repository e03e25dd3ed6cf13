/*
 * Serves two callback interfaces with the same two stored objects. Through accept, kind 0 passes a
 * Linear.Builder, a list and a ParseResult to LinearParser.f, and any other kind passes the two
 * stored lists with a ParseResult to VastTreeParser.b. invoke ignores kind and forwards both
 * stored objects with its argument to rr.a0.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Linear;
import com.yandex.mobile.ads.impl.ke0;
import com.yandex.mobile.ads.impl.rr;
import com.yandex.mobile.ads.impl.z01;
import com.yandex.mobile.ads.impl.z9_2;

import java.util.List;

/**
 * Which stored object is which depends on the constructor used: the three-argument form takes kind
 * first, then primary, then secondary.
 */
public final class LinearTreeResultConsumer implements NonNullConsumer, ke0.a_2 {
    // Selects which of the shared callbacks this instance runs.
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public LinearTreeResultConsumer(int i, Object primary, Object secondary) {
        this.kind = i;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object primary = this.primary;
        Object secondary = this.secondary;
        switch (i) {
            case 0:
                LinearParser.f((Linear.Builder) primary, (List) secondary, (ParseResult) obj);
                return;
            // Secondary is passed before primary here, the reverse of the field order.
            default:
                VastTreeParser.b((List) secondary, (List) primary, (ParseResult) obj);
                return;
        }
    }

    /**
     * Casts primary and secondary to the types this call expects, so it works only on instances
     * built with matching objects, whatever their kind.
     */
    @Override
    public final void invoke(Object obj) {
        rr.a0((z9_2.a_2) this.primary, (z01) this.secondary, (z9_2) obj);
    }

    /**
     * Fixes kind to 1, so accept takes the VastTreeParser branch; the first parameter becomes
     * secondary and is the first list handed to VastTreeParser.b.
     */
    public LinearTreeResultConsumer(List secondaryList, List primaryList) {
        this.kind = 1;
        this.secondary = secondaryList;
        this.primary = primaryList;
    }
}

/*
 * Binds one captured object to a Consumer. On accept(), the object and the received value go to
 * one of four targets chosen by the mode. The constructor takes the target before the mode, the
 * reverse of the field order.
 */
package com.smaato.sdk.rewarded.model.csm;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.video.vast.model.Verification;

import java.util.Map;

public final class b_2 implements Consumer {
    // Selects which call accept() forwards to.
    public final int a;
    public final Object b;

    public b_2(Object target, int mode) {
        this.a = mode;
        this.b = target;
    }

    @Override
    public final void accept(Object value) {
        int mode = this.a;
        Object target = this.b;
        switch (mode) {
            case 0:
                // Unlike the other cases, this call takes the received value first and the
                // captured Map second.
                RewardedCsmAdLoader.b((String) value, (Map) target);
                return;
            case 1:
                MraidInteractor.p((String) target, (MraidInteractor.Callback) value);
                return;
            case 2:
                RichMediaHtmlUtils.b((StringBuilder) target, (Integer) value);
                return;
            // Any mode above 2, and any negative mode, sets the vendor string on a captured
            // Verification.Builder.
            default:
                ((Verification.Builder) target).setVendor((String) value);
                return;
        }
    }
}

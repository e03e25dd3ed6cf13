/*
 * Routes a callback by kind: kind 0 forwards a list and an exception to CompanionAdsParser.d, kind
 * 1 sets an Icon.Builder's duration, and any other kind sets a Verification.Builder's verification
 * parameters from the accepted string.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.Verification;

import java.util.List;

public final class IconVerificationConsumer implements Consumer {
    // Selects which of the shared callbacks this instance runs.
    public final int kind;
    /**
     * Its runtime type must match kind (List, Icon.Builder or Verification.Builder), because the
     * cast in accept happens only when it runs.
     */
    public final Object target;

    public IconVerificationConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                CompanionAdsParser.d((List) target, (Exception) obj);
                return;
            case 1:
                ((Icon.Builder) target).setDuration((String) obj);
                return;
            // Reached for every kind other than 0 and 1.
            default:
                ((Verification.Builder) target).setVerificationParameters((String) obj);
                return;
        }
    }
}

/*
 * Routes accept to one of three actions by kind: setting the required value on a
 * CompanionAds.Builder, forwarding a list and an exception to IconClicksParser.d, or handing a
 * presenter to VastElementView.e.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.CompanionAds;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import java.util.List;

public final class CompanionAdsRequiredConsumer implements Consumer {
    // Selects which of the shared callbacks this instance runs.
    public final int kind;
    /**
     * Must match kind: a CompanionAds.Builder for 0, a List for 1 and a VastElementView for any
     * other value, since accept casts it unchecked.
     */
    public final Object target;

    public CompanionAdsRequiredConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((CompanionAds.Builder) this.target).setRequired((CompanionAds.Required) obj);
                return;
            case 1:
                IconClicksParser.d((List) this.target, (Exception) obj);
                return;
            // Every kind except 0 and 1 reaches this branch.
            default:
                VastElementView.e((VastElementView) this.target, (VastElementPresenter) obj);
                return;
        }
    }
}

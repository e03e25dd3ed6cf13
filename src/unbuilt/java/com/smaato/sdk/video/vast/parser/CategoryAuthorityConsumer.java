/*
 * Holds an untyped target whose type depends on the variant: for 0 it is a Category.Builder that
 * receives the accepted String as its authority, and otherwise it is a String passed with the
 * accepted VastElementPresenter to VastElementView.f.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class CategoryAuthorityConsumer implements Consumer {
    // selects the action performed in accept
    public final int variant;
    /**
     * A target that does not match the variant is not rejected here; it only fails later, with
     * ClassCastException inside accept.
     */
    public final Object target;

    public CategoryAuthorityConsumer(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                ((Category.Builder) this.target).setAuthority((String) obj);
                return;
            default:
                VastElementView.f((String) this.target, (VastElementPresenter) obj);
                return;
        }
    }
}

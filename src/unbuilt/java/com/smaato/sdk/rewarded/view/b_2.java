/*
 * Holds only a mode. Mode 0 forwards a received Consumer to RewardedAdDelegate.q, and any other
 * mode calls processCollapse() on a received MraidInteractor.Callback.
 */
package com.smaato.sdk.rewarded.view;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class b_2 implements Consumer {
    // Selects which call accept() forwards to.
    public final int a;

    public b_2(int mode) {
        this.a = mode;
    }

    @Override
    public final void accept(Object value) {
        int mode = this.a;
        switch (mode) {
            case 0:
                RewardedAdDelegate.q((Consumer) value);
                return;
            default:
                ((MraidInteractor.Callback) value).processCollapse();
                return;
        }
    }
}

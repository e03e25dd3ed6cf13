/*
 * Dispatches a click to one of four handlers using the index fixed at construction. The stored
 * target must match the type that the index selects, because it is only cast when the click
 * happens.
 */
package com.jalralix.twins.ads.rewards.loading;

import android.view.View;

import com.draratix.android.sdk.footer.FooterFragment;
import com.inmobi.media.s4_2;

import net.pubnative.lite.sdk.models.NativeAd;

/**
 * Click listener that forwards the click to one of several handlers, chosen by index.
 */
public final class LoadingClickListener implements View.OnClickListener {

    public final int handlerIndex;
    public final Object target;

    public LoadingClickListener(Object target, int handlerIndex) {
        this.handlerIndex = handlerIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int index = handlerIndex;
        Object clickTarget = this.target;
        // Indexes 0 to 2 pass the cast target and view to static handlers. Every other value calls
        // onNativeClick on the target as a NativeAd, for example index 7 with a NativeAd target.
        switch (index) {
            case 0:
                RvLoadingDialog.onLoadingViewClick((RvLoadingDialog) clickTarget, view);
                return;
            case 1:
                FooterFragment.k((FooterFragment) clickTarget, view);
                return;
            case 2:
                s4_2.a((s4_2) clickTarget, view);
                return;
            default:
                ((NativeAd) clickTarget).onNativeClick(view);
                return;
        }
    }
}

/*
 * Holds a target object and an index. On click it casts the target to the type that index expects
 * and passes it, with the clicked view, to a static handler.
 */
package com.applovin.mediation.adapters.moloco;

import android.view.View;

import adclick.AdClickTarget;

import com.jalralix.twins.debug.DebugTweaksFragment;
import com.jalralix.twins.fullscreen_bonus.view.FullscreenBonusDialog;

/**
 * Click listener that forwards the click to one of several handlers, chosen by index.
 */
public final class c_2 implements View.OnClickListener {
    public final int b;
    public final Object c;

    public c_2(Object target, int handlerIndex) {
        this.b = handlerIndex;
        c = target;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 casts the target to AdClickTarget and index 1 to DebugTweaksFragment. Any other
        // value, negatives included, casts it to FullscreenBonusDialog. A target of the wrong type
        // throws ClassCastException.
        int handlerIndex = this.b;
        Object target = c;
        switch (handlerIndex) {
            case 0:
                MolocoMediationAdapter.g((AdClickTarget) target, view);
                return;
            case 1:
                DebugTweaksFragment.onDebugViewClick((DebugTweaksFragment) target, view);
                return;
            default:
                FullscreenBonusDialog.onBonusViewClick((FullscreenBonusDialog) target, view);
                return;
        }
    }
}

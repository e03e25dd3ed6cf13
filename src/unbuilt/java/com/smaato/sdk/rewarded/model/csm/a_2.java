/*
 * Adapts a three-argument static call to the one-argument Consumer interface: the constructor
 * captures a mode and two objects, and accept() supplies the third argument. Mode 0 calls
 * RewardedCsmAdLoader.a with a loader, a Network and an InterstitialCsmBaseDelegate.
 */
package com.smaato.sdk.rewarded.model.csm;

import com.smaato.sdk.core.csm.Network;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmBaseDelegate;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VerificationParser;

import java.util.List;

public final class a_2 implements Consumer {
    // Selects which call accept() forwards to.
    public final int a;
    public final Object b;
    public final Object c;

    public a_2(int mode, Object first, Object second) {
        this.a = mode;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void accept(Object value) {
        int mode = this.a;
        Object second = this.c;
        Object first = this.b;
        switch (mode) {
            case 0:
                RewardedCsmAdLoader.a((RewardedCsmAdLoader) first, (Network) second, (InterstitialCsmBaseDelegate) value);
                return;
            // Any mode other than 0, including negative modes, takes this branch. The captured
            // objects must then be Lists, or the casts throw ClassCastException.
            default:
                VerificationParser.d((List) first, (List) second, (ParseResult) value);
                return;
        }
    }
}

/*
 * Holds an untyped target that is a List for variants 0 to 3 and an EventListener otherwise.
 * Variants 0, 1 and 2 append one ParseError, 3 appends all elements of an accepted List, and any
 * other variant reports the accepted RewardedInterstitialAd through onAdTTLExpired.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;

import java.util.List;

public final class RewardedEventConsumer implements Consumer {
    // selects the action performed in accept
    public final int variant;
    public final Object target;

    public RewardedEventConsumer(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // The target is cast on each call, so a List target built with variant 4 or -1 throws
        // ClassCastException here.
        switch (this.variant) {
            case 0:
                ((List) this.target).add((ParseError) obj);
                return;
            case 1:
                ((List) this.target).add((ParseError) obj);
                return;
            case 2:
                ((List) this.target).add((ParseError) obj);
                return;
            case 3:
                ((List) this.target).addAll((List) obj);
                return;
            default:
                ((EventListener) this.target).onAdTTLExpired((RewardedInterstitialAd) obj);
                return;
        }
    }
}

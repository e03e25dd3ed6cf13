/*
 * Holds an untyped target read as a List for variants 0 to 2 and as an InterstitialAdActivity
 * otherwise. Variant 0 hands the list and an Exception to CompanionParser.k, variants 1 and 2
 * append a ParseError, and any other variant passes the activity with the accepted
 * ViewDelegateStorage to InterstitialAdActivity.d.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.mvvm.view.ViewDelegateStorage;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;

import java.util.List;

public final class CompanionInterstitialConsumer implements Consumer {
    // selects the action performed in accept
    public final int variant;
    public final Object target;

    public CompanionInterstitialConsumer(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                CompanionParser.k((List) this.target, (Exception) obj);
                return;
            case 1:
                ((List) this.target).add((ParseError) obj);
                return;
            case 2:
                ((List) this.target).add((ParseError) obj);
                return;
            default:
                // A List target built with variant 3, or with a negative variant, throws
                // ClassCastException here.
                InterstitialAdActivity.d((InterstitialAdActivity) this.target, (ViewDelegateStorage) obj);
                return;
        }
    }
}

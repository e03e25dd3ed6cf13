/*
 * Dispatches on kind: kind 0 appends a ParseError to the target list, kind 1 appends all elements
 * of a list argument, and any other kind passes the target as an InterstitialModuleInterface, with
 * a DiRegistry argument, to InterstitialModuleInterface.a.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;

import java.util.List;

public final class InterstitialModuleConsumer implements Consumer {
    // Selects which of the shared callbacks this instance runs.
    public final int kind;
    /**
     * A List for kinds 0 and 1, otherwise an InterstitialModuleInterface; the cast happens only
     * inside accept, so a mismatch surfaces on the first call.
     */
    public final Object target;

    public InterstitialModuleConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                ((List) target).add((ParseError) obj);
                return;
            case 1:
                ((List) target).addAll((List) obj);
                return;
            default:
                InterstitialModuleInterface.a((InterstitialModuleInterface) target, (DiRegistry) obj);
                return;
        }
    }
}

/*
 * Four-way consumer: kinds 0 and 1 append the argument to the target list as a Companion or a
 * ParseError, kind 2 forwards the list and an exception to VerificationParser.b, and any other
 * kind passes the target as a String to MraidInteractor.e with a callback.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Companion;

import java.util.List;

public final class CompanionListConsumer implements Consumer {
    // Selects which of the shared callbacks this instance runs.
    public final int kind;
    /**
     * A List for kinds 0 to 2, and a String for any other kind; accept casts it without checking.
     */
    public final Object target;

    public CompanionListConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            // Kinds 0 and 1 differ only in the cast applied to the argument, so each rejects the
            // other's element type.
            case 0:
                ((List) target).add((Companion) obj);
                return;
            case 1:
                ((List) target).add((ParseError) obj);
                return;
            case 2:
                VerificationParser.b((List) target, (Exception) obj);
                return;
            default:
                MraidInteractor.e((String) target, (MraidInteractor.Callback) obj);
                return;
        }
    }
}

/*
 * Applies an accepted attribute value to a captured builder: with variant 0 the target is a
 * Companion.Builder that receives the String as its id, and otherwise it is a MediaFile.Builder
 * whose scalable value is set from the Boolean.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.MediaFile;

public final class CompanionMediaBuilderSetter implements Consumer {
    // selects the action performed in accept
    public final int variant;
    public final Object target;

    public CompanionMediaBuilderSetter(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // The target is cast on each call, so a mismatched variant and target only fail on first
        // use, with ClassCastException.
        switch (this.variant) {
            case 0:
                ((Companion.Builder) this.target).setId((String) obj);
                return;
            default:
                ((MediaFile.Builder) this.target).setScalable((Boolean) obj);
                return;
        }
    }
}

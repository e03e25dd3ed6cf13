/*
 * Holds one target whose type depends on the variant: for 0 and 1 it is a List that receives the
 * accepted ParseError, and for any other variant a MediaFile.Builder whose maintain-aspect-ratio
 * value is set from the accepted Boolean.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.MediaFile;

import java.util.List;

public final class MediaFileRatioSetter implements Consumer {
    // selects the action performed in accept
    public final int variant;
    public final Object target;

    public MediaFileRatioSetter(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // Variants 0 and 1 act the same; variant 2 with a List target throws ClassCastException.
        switch (this.variant) {
            case 0:
                ((List) this.target).add((ParseError) obj);
                return;
            case 1:
                ((List) this.target).add((ParseError) obj);
                return;
            default:
                ((MediaFile.Builder) this.target).setMaintainAspectRatio((Boolean) obj);
                return;
        }
    }
}

/*
 * Serves three single-method interfaces over the same two captured objects. Each method casts them
 * differently, so an instance works only through the method whose types match its constructor
 * arguments. accept() feeds ExtensionParser.c, create() feeds DefaultTrackSelector.d with the
 * track index, group and support array, and invoke() feeds rr.h.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Extension;
import com.yandex.mobile.ads.impl.ke0;
import com.yandex.mobile.ads.impl.rr;
import com.yandex.mobile.ads.impl.z9_2;

import io.bidmachine.media3.common.TrackGroup;
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.util.List;

public final class a1_2 implements NonNullConsumer, ke0.a_2, DefaultTrackSelector.TrackInfo.Factory {
    public final Object b;
    public final Object c;

    public a1_2(Object first, Object second) {
        this.b = first;
        this.c = second;
    }

    @Override
    public final void accept(Object value) {
        ExtensionParser.c((Extension.Builder) this.b, (List) this.c, (ParseResult) value);
    }

    @Override
    public final List create(int index, TrackGroup trackGroup, int[] support) {
        return DefaultTrackSelector.d((DefaultTrackSelector.Parameters) this.b, (String) this.c, index, trackGroup, support);
    }

    @Override
    public final void invoke(Object value) {
        rr.h((z9_2.a_2) this.b, (Exception) this.c, (z9_2) value);
    }
}

/*
 * Captures a RegistryXmlParser, a VideoClicks.Builder and three lists. On each accept(), it hands
 * them with the received String to VideoClicksParser.b.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VideoClicks;

import java.util.ArrayList;
import java.util.List;

public final class d2_2 implements Consumer {
    public final RegistryXmlParser a;
    public final VideoClicks.Builder b;
    public final List c;
    public final List d;
    public final List e;

    /**
     * The lists are kept by reference, so the caller that created them sees any changes made
     * through this object.
     */
    public d2_2(RegistryXmlParser registryXmlParser, VideoClicks.Builder builder, ArrayList firstList, ArrayList secondList, ArrayList thirdList) {
        this.a = registryXmlParser;
        this.b = builder;
        this.c = firstList;
        this.d = secondList;
        this.e = thirdList;
    }

    @Override
    public final void accept(Object value) {
        VideoClicksParser.b(this.a, this.b, this.c, this.d, this.e, (String) value);
    }
}

/*
 * Captures a RegistryXmlParser, three lists and a Wrapper.Builder. On each accept(), it forwards
 * them in field order with the received String to WrapperParser.j.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Wrapper;

import java.util.ArrayList;
import java.util.List;

public final class g2_2 implements Consumer {
    public final RegistryXmlParser a;
    public final List b;
    public final List c;
    public final Wrapper.Builder d;
    public final List e;

    /**
     * Unlike the other two list parameters, the second accepts any List rather than only an
     * ArrayList.
     */
    public g2_2(RegistryXmlParser registryXmlParser, ArrayList firstList, List secondList, Wrapper.Builder builder, ArrayList thirdList) {
        this.a = registryXmlParser;
        this.b = firstList;
        this.c = secondList;
        this.d = builder;
        this.e = thirdList;
    }

    @Override
    public final void accept(Object value) {
        WrapperParser.j(this.a, this.b, this.c, this.d, this.e, (String) value);
    }
}

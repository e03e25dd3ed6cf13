/*
 * Captures a RegistryXmlParser, an Ad.Builder and a list. On each accept(), it forwards them with
 * the received String to AdParser.a.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Ad;

import java.util.ArrayList;
import java.util.List;

public final class g_2 implements Consumer {
    public final RegistryXmlParser a;
    public final Ad.Builder b;
    public final List c;

    /**
     * The list is kept by reference, so changes made through it reach the caller.
     */
    public g_2(RegistryXmlParser registryXmlParser, Ad.Builder builder, ArrayList list) {
        this.a = registryXmlParser;
        this.b = builder;
        this.c = list;
    }

    @Override
    public final void accept(Object value) {
        List list = this.c;
        AdParser.a(this.a, this.b, list, (String) value);
    }
}

/*
 * Captures a RegistryXmlParser, an Extension.Builder and a list. On each accept(), it passes them
 * with the received String to ExtensionParser.a.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Extension;

import java.util.ArrayList;
import java.util.List;

public final class c1_2 implements Consumer {
    public final RegistryXmlParser a;
    public final Extension.Builder b;
    public final List c;

    /**
     * The list must be an ArrayList but is kept by reference, so changes made through it are
     * visible to the caller.
     */
    public c1_2(RegistryXmlParser registryXmlParser, Extension.Builder builder, ArrayList list) {
        this.a = registryXmlParser;
        this.b = builder;
        this.c = list;
    }

    @Override
    public final void accept(Object value) {
        List list = this.c;
        ExtensionParser.a(this.a, this.b, list, (String) value);
    }
}

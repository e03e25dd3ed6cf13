/*
 * Holds a parser, a Linear.Builder and a list, and forwards them with each accepted string to
 * LinearParser.d, so one instance serves repeated callbacks against the same builder and list.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Linear;

import java.util.ArrayList;
import java.util.List;

public final class LinearAttributeConsumer implements Consumer {
    public final RegistryXmlParser registryXmlParser;
    public final Linear.Builder builder;
    public final List list;

    public LinearAttributeConsumer(RegistryXmlParser registryXmlParser, Linear.Builder builder, ArrayList list) {
        this.registryXmlParser = registryXmlParser;
        this.builder = builder;
        this.list = list;
    }

    /**
     * The argument must be a String or null; anything else throws ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        LinearParser.d(this.registryXmlParser, this.builder, this.list, (String) obj);
    }
}

/*
 * Captures a parser, a Creative.Builder and a list so that each string passed to accept is
 * forwarded with them to CreativeParser.c; the captured objects are the same on every call, so
 * changes to the builder or list carry over between calls.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Creative;

import java.util.ArrayList;
import java.util.List;

public final class CreativeStringConsumer implements Consumer {
    public final RegistryXmlParser registryXmlParser;
    public final Creative.Builder builder;
    public final List list;

    public CreativeStringConsumer(RegistryXmlParser registryXmlParser, Creative.Builder builder, ArrayList list) {
        this.registryXmlParser = registryXmlParser;
        this.builder = builder;
        this.list = list;
    }

    /**
     * A non-String argument fails the cast before CreativeParser.c is reached.
     */
    @Override
    public final void accept(Object obj) {
        CreativeParser.c(this.registryXmlParser, this.builder, this.list, (String) obj);
    }
}

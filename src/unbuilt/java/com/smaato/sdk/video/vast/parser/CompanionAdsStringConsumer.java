/*
 * Binds a parser and two lists so that each string handed to accept is forwarded, together with
 * them, to CompanionAdsParser.a.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class CompanionAdsStringConsumer implements Consumer {
    public final RegistryXmlParser registryXmlParser;
    public final List list;
    public final List list2;

    public CompanionAdsStringConsumer(RegistryXmlParser registryXmlParser, ArrayList list, ArrayList list2) {
        this.registryXmlParser = registryXmlParser;
        this.list = list;
        this.list2 = list2;
    }

    /**
     * The same list objects are passed on every call, so any changes the callee makes to them
     * persist across calls.
     */
    @Override
    public final void accept(Object obj) {
        CompanionAdsParser.a(this.registryXmlParser, this.list, this.list2, (String) obj);
    }
}

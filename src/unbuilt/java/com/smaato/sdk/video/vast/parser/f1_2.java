/*
 * Captures a RegistryXmlParser, an IconClicks.Builder and two lists. On each accept(), it forwards
 * them with the received String to IconClicksParser.a.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.IconClicks;

import java.util.ArrayList;
import java.util.List;

public final class f1_2 implements Consumer {
    public final RegistryXmlParser a;
    public final IconClicks.Builder b;
    public final List c;
    public final List d;

    public f1_2(RegistryXmlParser registryXmlParser, IconClicks.Builder builder, ArrayList firstList, ArrayList secondList) {
        this.a = registryXmlParser;
        this.b = builder;
        this.c = firstList;
        this.d = secondList;
    }

    @Override
    public final void accept(Object value) {
        // Only the second list goes through a local variable; both lists still reach
        // IconClicksParser.a in field order.
        List list = this.d;
        IconClicksParser.a(this.a, this.b, this.c, list, (String) value);
    }
}

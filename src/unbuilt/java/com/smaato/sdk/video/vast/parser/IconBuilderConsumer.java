/*
 * Captures a parser, five ArrayLists and an Icon.Builder, then on each accept hands them with the
 * accepted String to IconParser.b. The references are shared rather than copied, so changes made
 * to the lists or builder during that call are seen by whoever built this consumer.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Icon;

import java.util.ArrayList;
import java.util.List;

public final class IconBuilderConsumer implements Consumer {
    public final RegistryXmlParser parser;
    public final List firstList;
    public final List secondList;
    public final List thirdList;
    public final List fourthList;
    public final List fifthList;
    public final Icon.Builder builder;

    /**
     * Argument order fixes field order, and accept forwards the lists first to fifth followed by
     * the builder, so reordering arguments reorders what IconParser.b receives.
     */
    public IconBuilderConsumer(RegistryXmlParser registryXmlParser, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4, ArrayList arrayList5, Icon.Builder builder) {
        this.parser = registryXmlParser;
        this.firstList = arrayList;
        this.secondList = arrayList2;
        this.thirdList = arrayList3;
        this.fourthList = arrayList4;
        this.fifthList = arrayList5;
        this.builder = builder;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        IconParser.b(this.parser, this.firstList, this.secondList, this.thirdList, this.fourthList, this.fifthList, this.builder, (String) obj);
    }
}

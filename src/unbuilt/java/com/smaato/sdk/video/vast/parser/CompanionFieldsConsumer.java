/*
 * Captures a parser, five lists and a Companion.Builder so that a String delivered later through
 * accept is handed with all of them to CompanionParser.f. Only references are stored, so changes
 * made through them during that call are seen by whoever created this consumer.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Companion;

import java.util.ArrayList;
import java.util.List;

public final class CompanionFieldsConsumer implements Consumer {
    public final RegistryXmlParser parser;
    public final List firstList;
    public final List secondList;
    public final List thirdList;
    public final List fourthList;
    public final Companion.Builder builder;
    public final List fifthList;

    /**
     * The second list may be any List while the others must be ArrayList; accept forwards them in
     * constructor order, with the builder between the fourth and fifth lists.
     */
    public CompanionFieldsConsumer(RegistryXmlParser registryXmlParser, ArrayList arrayList, List list, ArrayList arrayList2, ArrayList arrayList3, Companion.Builder builder, ArrayList arrayList4) {
        this.parser = registryXmlParser;
        this.firstList = arrayList;
        this.secondList = list;
        this.thirdList = arrayList2;
        this.fourthList = arrayList3;
        this.builder = builder;
        this.fifthList = arrayList4;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        CompanionParser.f(this.parser, this.firstList, this.secondList, this.thirdList, this.fourthList, this.builder, this.fifthList, (String) obj);
    }
}

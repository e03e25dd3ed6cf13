/*
 * Binds a parser and a list so that an Exception arriving through accept is forwarded together
 * with both to the static ArrayXmlClassParser.b.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class ArrayXmlErrorConsumer implements Consumer {
    public final ArrayXmlClassParser parser;
    public final List list;

    /**
     * Only an ArrayList can be passed in, though the field is typed as a plain List.
     */
    public ArrayXmlErrorConsumer(ArrayXmlClassParser arrayXmlClassParser, ArrayList arrayList) {
        this.parser = arrayXmlClassParser;
        this.list = arrayList;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        ArrayXmlClassParser.b(this.parser, this.list, (Exception) obj);
    }
}

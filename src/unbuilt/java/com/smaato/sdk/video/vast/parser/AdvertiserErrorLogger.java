/*
 * Forwards every accepted value, cast to ParseError, to AdvertiserParser.b; a value of any other
 * type throws ClassCastException.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

public final class AdvertiserErrorLogger implements Consumer {
    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        AdvertiserParser.b((ParseError) obj);
    }
}

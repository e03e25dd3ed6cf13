/*
 * Captures a RegistryXmlParser, two lists and a Verification.Builder. On each accept(), it
 * forwards all four with the received String to VerificationParser.e.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Verification;

import java.util.ArrayList;
import java.util.List;

public final class c2_2 implements Consumer {
    public final RegistryXmlParser a;
    public final List b;
    public final List c;
    public final Verification.Builder d;

    public c2_2(RegistryXmlParser registryXmlParser, ArrayList firstList, ArrayList secondList, Verification.Builder builder) {
        this.a = registryXmlParser;
        this.b = firstList;
        this.c = secondList;
        this.d = builder;
    }

    @Override
    public final void accept(Object value) {
        Verification.Builder builder = this.d;
        // Passes both lists before the builder, the order VerificationParser.e takes.
        VerificationParser.e(this.a, this.b, this.c, builder, (String) value);
    }
}

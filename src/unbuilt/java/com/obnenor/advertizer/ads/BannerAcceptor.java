/*
 * Adapts a Function1 to a Consumer: each accepted value is passed, with the stored listener, to
 * Banner.runLambda.
 */
package com.obnenor.advertizer.ads;

import vl.Function1;

import xj.Consumer;

public final class BannerAcceptor implements Consumer {
    public final Function1 listener;

    public BannerAcceptor(Function1 function1) {
        this.listener = function1;
    }

    @Override
    public final void accept(Object obj) {
        Banner.runLambda(obj, this.listener);
    }
}

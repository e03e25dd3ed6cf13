/*
 * Stateless Consumer that hands each received Consumer to RewardedAdDelegate.o.
 */
package com.smaato.sdk.rewarded.view;

import com.smaato.sdk.core.util.fi.Consumer;

public final class a_2 implements Consumer {
    @Override
    public final void accept(Object value) {
        RewardedAdDelegate.o((Consumer) value);
    }
}

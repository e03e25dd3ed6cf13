/*
 * Defers one of nine actions on a single stored object until the Runnable is run. The integer b
 * chooses the action, and run() casts c to the matching type before making the call. Both fields
 * are final, so the action chosen at construction is the only one the instance can ever perform.
 */
package com.amazon.device.ads;

import com.my.tracker.recsys.OfferRequest;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;
import com.yandex.mobile.ads.impl.xz0;

import net.pubnative.lite.sdk.rewarded.activity.MraidRewardedActivity;

import tracking.TrackedItem;
import tracking.TrackedItemCallback;

public final class d0_2 implements Runnable {

    // Selects which action run() performs on c.
    public final int b;
    /**
     * The target of the action. Its type must agree with the cast in the selected case, or run()
     * throws ClassCastException.
     */
    public final Object c;

    public d0_2(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        // Any b not in 0 to 7 uses the default branch and treats c as a MraidRewardedActivity.
        switch (b) {
            case 0: {
                DTBMetricsConfiguration instance = (DTBMetricsConfiguration) c;
                DTBMetricsConfiguration.a(instance);
                return;
            }
            case 1: {
                com.applovin.impl.adview.b_2 instance = (com.applovin.impl.adview.b_2) c;
                com.applovin.impl.adview.b_2.r(instance);
                return;
            }
            case 2: {
                com.applovin.impl.sdk.a.h_2 instance = (com.applovin.impl.sdk.a.h_2) c;
                com.applovin.impl.sdk.a.h_2.s(instance);
                return;
            }
            case 3: {
                com.applovin.impl.sdk.utils.t_2.a_2 instance = (com.applovin.impl.sdk.utils.t_2.a_2) c;
                com.applovin.impl.sdk.utils.t_2.e(instance);
                return;
            }
            case 4: {
                TrackedItem instance = (TrackedItem) c;
                // Each run builds a fresh TrackedItemCallback around the item and hands it to the
                // item's own tracker. Whether repeated runs add duplicate callbacks depends on
                // addCallback.
                TrackedItemCallback callback = new TrackedItemCallback(instance);
                instance.tracker.addCallback(callback);
                return;
            }
            case 5: {
                OfferRequest instance = (OfferRequest) c;
                OfferRequest.c(instance);
                return;
            }
            case 6: {
                // As in other cases that take a Consumer, c is not invoked here. It is passed to a
                // static method on SmaatoSdkRepository.
                Consumer instance = (Consumer) c;
                SmaatoSdkRepository.n(instance);
                return;
            }
            case 7: {
                xz0 instance = (xz0) c;
                xz0.d(instance);
                return;
            }
            default: {
                MraidRewardedActivity instance = (MraidRewardedActivity) c;
                instance.handleBackClickability();
                return;
            }
        }
    }
}

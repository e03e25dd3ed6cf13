/*
 * Defers one of five single-call actions on the stored object c, chosen by b. run() casts c to the
 * matching type and calls one static method with it. Neither field changes after construction, so
 * each run repeats the same call.
 */
package com.amazon.device.ads;

import com.jalralix.twins.tools.SpinButtonView;

public final class j0_2 implements Runnable {

    // Selects which action run() performs on c.
    public final int b;
    /**
     * The target of the action. It must have the type that case b casts to, or run() throws
     * ClassCastException.
     */
    public final Object c;

    public j0_2(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        // Any b outside 0 to 3 takes the default branch, which runs the SpinButtonView's pending
        // update.
        switch (b) {
            case 0: {
                DtbOmSdkSessionManager instance = (DtbOmSdkSessionManager) c;
                DtbOmSdkSessionManager.d(instance);
                return;
            }
            case 1: {
                com.applovin.impl.adview.b_2 instance = (com.applovin.impl.adview.b_2) c;
                com.applovin.impl.adview.b_2.p(instance);
                return;
            }
            case 2: {
                com.applovin.impl.sdk.a.h_2 instance = (com.applovin.impl.sdk.a.h_2) c;
                com.applovin.impl.sdk.a.h_2.n(instance);
                return;
            }
            case 3: {
                com.applovin.impl.sdk.q_2 instance = (com.applovin.impl.sdk.q_2) c;
                com.applovin.impl.sdk.q_2.i(instance);
                return;
            }
            default: {
                SpinButtonView instance = (SpinButtonView) c;
                SpinButtonView.runPendingUpdate(instance);
                return;
            }
        }
    }
}

/*
 * Wraps one object and a selector so that one of four single-call actions can run later as a
 * Runnable. run() casts c to the type for case b and makes the call. Both fields are final.
 */
package com.amazon.device.ads;

import com.unity3d.services.ads.operation.load.LoadOperationState;

import io.bidmachine.rendering.ad.view.AdView;

public final class i0 implements Runnable {

    // Selects which action run() performs on c.
    public final int b;
    /**
     * The target of the action. Its type must match the cast chosen by b, or run() throws
     * ClassCastException.
     */
    public final Object c;

    public i0(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        // Any b outside 0 to 2, including a negative one, falls to the default branch, which
        // treats c as an AdView.
        switch (b) {
            case 0: {
                DtbOmSdkSessionManager instance = (DtbOmSdkSessionManager) c;
                DtbOmSdkSessionManager.i(instance);
                return;
            }
            case 1: {
                com.five_corp.ad.internal.movie.x_2.a_2 instance = (com.five_corp.ad.internal.movie.x_2.a_2) c;
                instance.b();
                return;
            }
            case 2: {
                LoadOperationState instance = (LoadOperationState) c;
                LoadOperationState.a(instance);
                return;
            }
            default: {
                AdView instance = (AdView) c;
                AdView.k(instance);
                return;
            }
        }
    }
}

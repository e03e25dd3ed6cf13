/*
 * Wraps a target and an opcode in a Runnable that casts the target to the type tied to that opcode
 * and passes it to one static call. Opcodes 0 to 2 each pick a call, and any other value reaches
 * the MraidAdRenderer branch. A mismatched target type shows up as a ClassCastException only when
 * run() executes, not at construction.
 */
package com.amazon.device.ads;

import com.inmobi.media.e9_2;
import com.inmobi.media.w7;
import com.mobilefuse.sdk.mraid.MraidAdRenderer;

/** Runs one of several deferred actions, selected by the opcode, on a target. */
public final class SwitchedCleanupRunnable implements Runnable {
    public final int opcode;
    public final Object target;

    public SwitchedCleanupRunnable(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        int opcode = this.opcode;
        Object target = this.target;
        switch (opcode) {
            case 0:
                DTBAdMRAIDInterstitialController.f((DTBAdMRAIDInterstitialController) target);
                return;
            case 1:
                e9_2.D((e9_2) target);
                return;
            case 2:
                w7.b((w7) target);
                return;
            default:
                MraidAdRenderer.a((MraidAdRenderer) target);
                return;
        }
    }
}

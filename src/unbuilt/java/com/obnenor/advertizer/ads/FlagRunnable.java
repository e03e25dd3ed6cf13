/*
 * Wraps a deferred call that takes a target and a boolean so it can be posted as a Runnable. Only
 * opcode 0 reaches Interstitial.showAdWhenReady.
 */
package com.obnenor.advertizer.ads;

/** Runs one of several deferred actions taking a boolean flag, chosen by the opcode. */
public final class FlagRunnable implements Runnable {
    public final int opcode;
    public final boolean flag;
    public final Object target;

    public FlagRunnable(int opcode, Object target, boolean flag) {
        this.opcode = opcode;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int code = this.opcode;
        boolean flagValue = this.flag;
        Object targetValue = this.target;
        switch (code) {
            case 0:
                Interstitial.showAdWhenReady((Interstitial) targetValue, flagValue);
                return;
            // Every opcode other than 0 takes this branch, so the target must then be an a_2
            // instance or the cast fails.
            default:
                com.five_corp.ad.internal.movie.exoplayer.a_2.a((com.five_corp.ad.internal.movie.exoplayer.a_2) targetValue, flagValue);
                return;
        }
    }
}

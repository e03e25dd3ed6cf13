/*
 * A stateless Runnable whose only action, on every run, is the static call
 * DtbDeviceRegistration.a().
 */
package com.amazon.device.ads;

public final class f0_2 implements Runnable {

    public f0_2() {
    }

    @Override
    public final void run() {
        DtbDeviceRegistration.a();
    }
}

/*
 * Runs one of three deferred calls chosen by id, each taking target and argument as its two
 * parameters: id 0 runs ProfileInstallerInitializer.a with a Context, id 2 passes a String to
 * yf0.g, and every other id, such as 1, passes a String to a_2.g.
 */
package androidx.profileinstaller;

import android.content.Context;

import com.yandex.mobile.ads.impl.yf0;

import io.bidmachine.rendering.internal.adform.html.a_2;

public final class ProfileInstallerDispatchTask implements Runnable {
    public final int id;
    public final Object target;
    public final Object argument;

    public ProfileInstallerDispatchTask(int id, Object target, Object argument) {
        this.id = id;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                ProfileInstallerInitializer.a((ProfileInstallerInitializer) this.target, (Context) this.argument);
                return;
            case 2:
                yf0.g((yf0) this.target, (String) this.argument);
                return;
            default:
                a_2.g((a_2) this.target, (String) this.argument);
                return;
        }
    }
}

/*
 * Runnable that holds a type code and two untyped arguments and, when run, casts them and hands
 * them to one of eight static calls. Code 0 forwards a DRM event dispatcher and its listener, and
 * code 1 forwards a window-layout callback wrapper with new layout info. Codes 2 to 6 and the
 * default branch reach other helpers that take a view, a listener, an activity or a string.
 * Nothing is returned, so any result or exception stays with the called method.
 */
package androidx.media3.exoplayer.drm;

import android.app.Activity;

import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;

import com.applovin.impl.adview.activity.b.a_2;
import com.applovin.impl.adview.p_2;
import com.applovin.sdk.AppLovinPostbackListener;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.ironsource.yc_2;
import com.smaato.sdk.video.vast.widget.element.VastElementView;
import com.yandex.mobile.ads.impl.a3_2;
import com.yandex.mobile.ads.impl.ve_2;

public final class DispatchRunnable implements Runnable {

    /** Selects which action runs. */
    public final int type;

    public final Object first;

    public final Object second;

    public DispatchRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        // The code is final and read on every run, so running the same instance again repeats the
        // same call with the same arguments.
        switch (type) {
            case 0:
                DrmSessionEventListener.EventDispatcher.d((DrmSessionEventListener.EventDispatcher) first, (DrmSessionEventListener) second);
                return;
            case 1:
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) first, (WindowLayoutInfo) second);
                return;
            case 2:
                a_2.k((p_2) first, (Runnable) second);
                return;
            case 3:
                com.applovin.impl.sdk.utils.l_2.R((AppLovinPostbackListener) first, (String) second);
                return;
            case 4:
                yc_2.c((yc_2) first, (TestSuiteActivity) second);
                return;
            case 5:
                com.my.tracker.obfuscated.a_2.a((com.my.tracker.obfuscated.a_2) first, (Activity) second);
                return;
            case 6:
                VastElementView.g((VastElementView) first, (String) second);
                return;
            default:
                ve_2.e((ve_2) first, (a3_2) second);
                return;
        }
    }
}

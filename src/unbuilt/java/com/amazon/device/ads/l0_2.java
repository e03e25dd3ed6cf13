/*
 * Lets one Runnable class stand for nine deferred actions on a stored object, selected by b. run()
 * casts c to the type for the chosen case and makes a single call, either an instance method or a
 * static helper that takes c. Both fields are final.
 */
package com.amazon.device.ads;

import android.content.Context;

import com.inmobi.ads.controllers.d_2;
import com.mobilefuse.sdk.AdRendererContainer;
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

import io.bidmachine.rendering.internal.adform.video.a_2;

import loading.ContentLoader;

import net.pubnative.lite.sdk.vpaid.helpers.FileLoader;

public final class l0_2 implements Runnable {

    // Selects which action run() performs on c.
    public final int b;
    /**
     * The target of the action. Depending on b, it may be a plain Context, a load task or another
     * instance, and a mismatch throws ClassCastException.
     */
    public final Object c;

    public l0_2(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        // Any b outside 0 to 7 reaches the default branch and treats c as a FileLoader.
        switch (b) {
            case 0: {
                // Case 0 expects an Android Context and passes it to a static method on
                // DtbOmSdkSessionManager. No session manager instance is involved.
                Context context = (Context) c;
                DtbOmSdkSessionManager.g(context);
                return;
            }
            case 1: {
                com.five_corp.ad.internal.movie.x_2.a_2 instance = (com.five_corp.ad.internal.movie.x_2.a_2) c;
                instance.a();
                return;
            }
            case 2: {
                ContentLoader.LoadTask task = (ContentLoader.LoadTask) c;
                // The task's start() is called on whatever thread runs this Runnable.
                task.start();
                return;
            }
            case 3: {
                d_2 instance = (d_2) c;
                d_2.C(instance);
                return;
            }
            case 4: {
                AdRendererContainer instance = (AdRendererContainer) c;
                AdRendererContainer.a(instance);
                return;
            }
            case 5: {
                GoogleAdvertisingClientInfo instance = (GoogleAdvertisingClientInfo) c;
                instance.fetchGAIDandTrackingEnabled();
                return;
            }
            case 6: {
                MRAIDPresenter inst = (MRAIDPresenter) c;
                MRAIDPresenter.a(inst);
                return;
            }
            case 7: {
                a_2 inst = (a_2) c;
                a_2.n(inst);
                return;
            }
            default: {
                FileLoader instance = (FileLoader) c;
                FileLoader.b(instance);
                return;
            }
        }
    }
}

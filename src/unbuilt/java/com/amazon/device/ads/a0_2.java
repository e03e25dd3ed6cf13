/*
 * Wraps one target object and an integer selector so that a single Runnable class can carry any of
 * eleven different deferred actions. run() casts c to the type that the selector expects, makes
 * the call or calls for that case, then returns. No state changes between runs. Because the
 * selector and target are fixed at construction, each instance repeats the same action every time
 * it runs.
 */
package com.amazon.device.ads;

import analytics.ListenerCall;
import analytics.PlaybackEventCollector;
import analytics.PlaybackEventListener;

import com.inmobi.ads.controllers.a_2;
import com.inmobi.ads.controllers.a_2$f;
import com.my.target.q8_2;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;

import controls.ControlBarLayoutManager;

import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper;

import net.pubnative.lite.sdk.vpaid.VideoAd;

public final class a0_2 implements Runnable {
    /**
     * The target of the action. Its runtime type must match what case b casts it to, or run()
     * throws ClassCastException.
     */
    public final Object c;
    // Selects which action run() performs on c.
    public final int b;

    public a0_2(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        // Any b outside 0 to 9, including a negative value, falls to the default branch and treats
        // c as a VideoAd.
        switch (b) {
            case 0: {
                DTBAdRequest instance = (DTBAdRequest) c;
                DTBAdRequest.c(instance);
                return;
            }
            case 1: {
                com.applovin.impl.adview.b_2 instance = (com.applovin.impl.adview.b_2) c;
                com.applovin.impl.adview.b_2.u(instance);
                return;
            }
            case 2: {
                com.applovin.impl.sdk.a.f_2 instance = (com.applovin.impl.sdk.a.f_2) c;
                com.applovin.impl.sdk.a.f_2.a(instance);
                return;
            }
            case 3: {
                PlaybackEventCollector instance = (PlaybackEventCollector) c;
                // The context is fetched once and passed both to dispatchEvent and to the
                // ListenerCall, so both see the same context.
                PlaybackEventListener.EventContext eventContext = instance.currentEventContext();
                instance.dispatchEvent(eventContext, 1028, new ListenerCall(eventContext, 0));
                // Listeners are released only after the 1028 event has been dispatched, so the
                // event is sent before they are let go.
                instance.listeners.release();
                return;
            }
            case 4: {
                com.google.android.exoplayer2.source.m_2 instance = (com.google.android.exoplayer2.source.m_2) c;
                // When M is set, callback r is not called at all and the case does nothing.
                if (!instance.M) {
                    com.google.android.exoplayer2.source.q_2.a_2 callback = instance.r;
                    callback.a(instance);
                }
                return;
            }
            case 5: {
                ControlBarLayoutManager instance = (ControlBarLayoutManager) c;
                instance.showAnimation.start();
                // The show animation is started first, and pendingTask is then queued with a delay
                // argument of 2000.
                instance.scheduleDelayed(instance.pendingTask, 2000L);
                return;
            }
            case 6: {
                a_2 instance = (a_2) c;
                a_2$f.a(instance);
                return;
            }
            case 7: {
                q8_2 instance = (q8_2) c;
                instance.b();
                return;
            }
            case 8: {
                BiddingBaseManager instance = (BiddingBaseManager) c;
                BiddingBaseManager.a(instance);
                return;
            }
            case 9: {
                HlsSampleStreamWrapper.Callback instance = (HlsSampleStreamWrapper.Callback) c;
                instance.onPrepared();
                return;
            }
            default: {
                VideoAd instance = (VideoAd) c;
                VideoAd.l(instance);
                return;
            }
        }
    }
}

/*
 * Bundles an id, a target and an argument so one class can serve as a future resolver, a VAST
 * result consumer, a guarded operation and a listener event. attachCompleter, accept and execute
 * ignore the id and each forward target and argument to a single call; only invoke branches on it.
 * Each method casts target and argument to the types its call needs, so an instance is valid only
 * for the interface its constructor values were built for.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.exoplayer2.dispatch.b_2;
import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.l.p_2;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastResult;
import com.smaato.sdk.video.vast.buildlight.VastTreeBuilder;
import com.yandex.mobile.ads.impl.ke0;
import com.yandex.mobile.ads.impl.rr;
import com.yandex.mobile.ads.impl.z9_2;

import coroutines.DeferredResult;

import dispatch.EventQueue;

import guard.Guard;

import io.bidmachine.media3.common.TrackSelectionParameters;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import java.util.List;
import java.util.Set;

import observer.EventObserver;

import runtime.TaskContext;

import scheduling.OffscreenOffsetInit;

public final class AdapterCallbackDispatcher implements CallbackToFutureAdapter.Resolver, p_2.a_2, Guard.Operation, EventQueue.Event, NonNullConsumer, ke0.a_2, ListenerSet.Event {
    public final int id;
    public final Object target;
    public final Object argument;

    public AdapterCallbackDispatcher(int id, Object target, Object argument) {
        this.id = id;
        this.target = target;
        this.argument = argument;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Passes the deferred result, the extra argument and the completer to
        // CoroutineAdapterKt.a; whatever that returns becomes the attachCompleter result.
        return CoroutineAdapterKt.a((DeferredResult) this.target, this.argument, completer);
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public final void accept(Object obj) {
        // The VAST result arrives as obj, while target supplies the set and argument the
        // downstream consumer.
        VastTreeBuilder.a((Set) this.target, (NonNullConsumer) this.argument, (VastResult) obj);
    }

    @Override
    public final Object execute() {
        OffscreenOffsetInit offscreenOffsetInit = (OffscreenOffsetInit) this.target;
        TaskContext taskContext = (TaskContext) this.argument;
        // Loads from the init object's store using the task context held in argument and returns
        // the loaded value.
        return offscreenOffsetInit.store.load(taskContext);
    }

    @Override // io.bidmachine.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Ids 1, 3 and 5 have their own branch; every other id dispatches the track-selection
        // parameters event to DefaultAnalyticsCollector.e0.
        switch (this.id) {
            case 1:
                Object obj2 = this.target;
                com.applovin.exoplayer2.a.a_2.v((b_2.a_2) obj2, (an_2.a_2) this.argument, (b_2) obj);
                return;
            // Id 3 only casts obj and null-checks it through getClass, so it throws on a null or
            // non-EventObserver listener and otherwise does nothing.
            case 3:
                ((EventObserver) obj).getClass();
                return;
            case 5:
                rr.t((z9_2.a_2) this.target, (List) this.argument, (z9_2) obj);
                return;
            default:
                DefaultAnalyticsCollector.e0((AnalyticsListener.EventTime) this.target, (TrackSelectionParameters) this.argument, (AnalyticsListener) obj);
                return;
        }
    }
}

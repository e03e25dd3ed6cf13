/*
 * Wraps a single target object and adapts it to four unrelated callback interfaces, each method
 * casting target to the type that interface needs. An instance therefore works only through the
 * interface matching its target, and any other call throws ClassCastException. The main logic is
 * onAvailable: once a deferred AnalyticsConnector is provided, it registers a listener under the
 * clx origin, falls back to the crash origin, and on success wires a shared registry and executor
 * into both the new listener holder and the target holder. The other three methods each forward to
 * one call.
 */
package androidx.media3.extractor.flac;

import android.util.Log;

import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;

import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.util.fi.Predicate;

import connector.AnalyticsConnector;
import connector.AnalyticsConnectorHandle;

import deferred.DeferredValue;
import deferred.ValueProvider;

import events.AnalyticsConnectorWrapper;
import events.CountQuery;
import events.GridItem;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import listeners.AnalyticsEventListener;

import logging.Logger;

import proxy.AnalyticsConnectorHolder;
import proxy.ListenerHolder;

public final class CrashlyticsAnalyticsRegistrar implements BinarySearchSeeker.SeekTimestampConverter, DeferredValue.Handler, Predicate, ListenerSet.Event {
    /**
     * Typed only as Object; its runtime class decides which of the interface methods can run
     * without a cast failure.
     */
    public final Object target;

    public CrashlyticsAnalyticsRegistrar(Object target) {
        this.target = target;
    }

    @Override // deferred.DeferredValue.Handler
    public final void onAvailable(ValueProvider provider) {
        AnalyticsConnectorHolder analyticsConnectorHolder = (AnalyticsConnectorHolder) this.target;
        // Fails fast with NullPointerException if target is null, before the provider is read or
        // any listener registered.
        analyticsConnectorHolder.getClass();
        Logger.logger.debug("AnalyticsConnector now available.");
        AnalyticsConnector analyticsConnector = (AnalyticsConnector) provider.get();
        AnalyticsConnectorWrapper analyticsConnectorWrapper = new AnalyticsConnectorWrapper(analyticsConnector);
        ListenerHolder listenerHolder = new ListenerHolder();
        // A null handle means the origin was refused; the same listenerHolder is reused for the
        // second attempt, so it is the one wired up later whichever origin succeeds.
        AnalyticsConnectorHandle handle = analyticsConnector.registerAnalyticsConnectorListener("clx", listenerHolder);
        if (handle == null) {
            // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled for
            // the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            // Retry with the "crash" origin when "clx" could not be registered.
            handle = analyticsConnector.registerAnalyticsConnectorListener("crash", listenerHolder);
            if (handle != null) {
                // Reached only when clx failed but crash succeeded.
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        // Non-null if either origin succeeded; null means both attempts failed and nothing is
        // wired.
        if (handle != null) {
            Logger.logger.debug("Registered Firebase Analytics listener.");
            // One registry and one millisecond-based executor are created per successful
            // registration and shared by the listener holder and the target holder.
            CountQuery countQuery = new CountQuery();
            GridItem gridItem = new GridItem(analyticsConnectorWrapper, TimeUnit.MILLISECONDS);
            // Copying the holder's listeners and publishing the registry under one lock keeps both
            // in step for any other code that synchronizes on the same holder; listeners added to
            // the list after this block are not copied here.
            synchronized (analyticsConnectorHolder) {
                // The raw listeners field is cast to an ArrayList of AnalyticsEventListener; an
                // empty list leaves the registry with no listeners.
                for (AnalyticsEventListener listener : (ArrayList<AnalyticsEventListener>) analyticsConnectorHolder.listeners) {
                    countQuery.addListener(listener);
                }
                listenerHolder.registry = countQuery;
                listenerHolder.executor = gridItem;
                analyticsConnectorHolder.registry = countQuery;
                analyticsConnectorHolder.executor = gridItem;
            }
        } else {
            Logger.logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    @Override // io.bidmachine.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Requires target to be a SimpleBasePlayer.State and obj a Player.Listener; both are
        // passed to SimpleBasePlayer.w unchanged.
        SimpleBasePlayer.w((SimpleBasePlayer.State) this.target, (Player.Listener) obj);
    }

    @Override // com.smaato.sdk.core.util.fi.Predicate
    public final boolean test(Object obj) {
        // Returns AppConfigChecker.b's result for the target checker and the tested class.
        return AppConfigChecker.b((AppConfigChecker) this.target, (Class) obj);
    }

    @Override // androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter
    public final long timeUsToTargetTime(long timeUs) {
        // Converts a microsecond position into a FLAC sample number through the stream metadata,
        // so the seek target is measured in samples rather than time.
        return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
    }
}

/*
 * Connects one stored object c to six callback interfaces, and branches on b only in invoke. apply
 * copies dropped-event counts from a cursor into an EventStore held in c. then, when a task
 * succeeds, resets the activated-config cache, deletes its backing file and passes any experiments
 * to the handler. getTabs and useCustomButtonUpdated each forward c to a static helper. Each
 * method casts c to its own fixed type, so an instance serves only the callbacks that match the
 * object it was built with.
 */
package androidx.media3.common;

import android.database.Cursor;
import android.util.Log;

import androidx.media3.common.util.ListenerSet;

import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.amazon.device.ads.DTBMRAIDCloseButtonListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.AbtException;
import com.yandex.div.core.view2.divs.tabs.DivTabsBinder;
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi;

import java.util.List;

import metrics.DroppedEvent;

import org.json.JSONArray;
import org.json.JSONException;

public final class t0_2 implements ListenerSet.Event, DTBMRAIDCloseButtonListener, persistence.EventStore.Function,
        Continuation, BaseDivTabbedCardUi.Input, io.bidmachine.media3.common.util.ListenerSet.Event {
    // Selects which of the merged callbacks this instance performs.
    public final int b;
    public final Object c;

    public t0_2(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final Object apply(Object o) {
        persistence.EventStore store = (persistence.EventStore) c;
        Cursor cursor = (Cursor) o;
        encoding.Format format = persistence.EventStore.DEFAULT_FORMAT;
        // Each row is read as column 0 = count and column 1 = source, and a cursor with no rows
        // records nothing. For example, a row (3, "x") records 3 drops for "x" with reason
        // MESSAGE_TOO_OLD.
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String source = cursor.getString(1);
            store.recordDroppedEvents(count, DroppedEvent.Reason.MESSAGE_TOO_OLD, source);
        }
        return null;
    }

    @Override
    public final List getTabs() {
        return DivTabsBinder.c((List) c);
    }

    @Override
    public final void invoke(Object o) {
        int b = this.b;
        Object c = this.c;
        // b = 0 dispatches to the androidx SimpleBasePlayer; any other b dispatches to the
        // io.bidmachine copy with that package's types.
        switch (b) {
            case 0:
                SimpleBasePlayer.X((SimpleBasePlayer.State) c, (Player.Listener) o);
                return;
            default:
                io.bidmachine.media3.common.SimpleBasePlayer.c((io.bidmachine.media3.common.SimpleBasePlayer.State) c,
                        (io.bidmachine.media3.common.Player.Listener) o);
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        remoteconfig.RemoteConfig config = (remoteconfig.RemoteConfig) c;
        boolean activated;
        // A failed task skips every side effect and yields false. A successful one yields true
        // even when its result is null or the experiment update throws.
        if (task.isSuccessful()) {
            app.loader.RemoteConfigStore activatedStore = config.activatedConfigs;
            // While holding the store's lock, cachedConfig is replaced with an already completed
            // Task whose result is null.
            synchronized (activatedStore) {
                activatedStore.cachedConfig = Tasks.forResult(null);
            }
            configstore.ConfigStorage storage = activatedStore.storage;
            // The backing file is deleted under the storage object's own lock, after the cache
            // reset and before the experiments are read.
            synchronized (storage) {
                storage.context.deleteFile(storage.fileName);
            }
            // A null result is logged as an error but still counts as activated.
            if (task.getResult() != null) {
                JSONArray experiments = ((com.google.firebase.remoteconfig.internal.b_2) task.getResult()).d;
                experiments.ExperimentHandler handler = config.experimentHandler;
                // With no handler the experiments are skipped without logging. A JSONException is
                // logged as an error and an AbtException as a warning, and neither changes the
                // true result.
                if (handler != null) {
                    try {
                        handler.updateExperiments(remoteconfig.RemoteConfig.toExperimentList(experiments));
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (AbtException e) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            activated = true;
        } else {
            activated = false;
        }
        return activated;
    }

    @Override
    public final void useCustomButtonUpdated() {
        // Same for every b: c is cast to ApsInterstitialActivity and passed to its static c
        // method.
        ApsInterstitialActivity.c((ApsInterstitialActivity) c);
    }
}

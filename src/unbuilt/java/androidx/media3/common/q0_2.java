/*
 * Binds one stored object c to callbacks from several interfaces. Only invoke reads b; apply
 * always treats c as an EventStore, and getTabs always treats it as a List.
 */
package androidx.media3.common;

import android.database.sqlite.SQLiteDatabase;

import androidx.media3.common.util.ListenerSet;

import com.yandex.div.core.view2.divs.tabs.DivTabsAdapter;
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi;

import java.util.List;

public final class q0_2 implements ListenerSet.Event, persistence.EventStore.Function, BaseDivTabbedCardUi.Input,
        io.bidmachine.media3.common.util.ListenerSet.Event {
    // Selects which of the merged callbacks this instance performs.
    public final int b;
    public final Object c;

    public q0_2(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final Object apply(Object o) {
        persistence.EventStore store = (persistence.EventStore) this.c;
        SQLiteDatabase database = (SQLiteDatabase) o;
        encoding.Format format = persistence.EventStore.DEFAULT_FORMAT;
        // Two statements run in order on the supplied database: the dropped-event rows are deleted
        // first, then the upload timestamp is stamped. The method then returns null, so callers
        // get no result value.
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        // The clock value is concatenated straight into the SQL text; a clock reading of 5000
        // produces "...SET last_metrics_upload_ms=5000".
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
        return null;
    }

    @Override
    public final List getTabs() {
        return DivTabsAdapter.c((List) c);
    }

    @Override
    public final void invoke(Object o) {
        int b = this.b;
        Object c = this.c;
        // b = 0 targets the androidx SimpleBasePlayer; any other b targets the io.bidmachine copy,
        // so c and o must be that package's State and Listener types.
        switch (b) {
            case 0:
                SimpleBasePlayer.b((SimpleBasePlayer.State) c, (Player.Listener) o);
                return;
            default:
                io.bidmachine.media3.common.SimpleBasePlayer.h((io.bidmachine.media3.common.SimpleBasePlayer.State) c,
                        (io.bidmachine.media3.common.Player.Listener) o);
                return;
        }
    }
}

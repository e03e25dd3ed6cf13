/*
 * Adapts one held object c to several callback interfaces, each forwarding its arguments together
 * with c to a static method on c's type. Only invoke switches on the tag b; the other callbacks
 * ignore it and cast c directly, so the instance must be built with the object type that callback
 * expects. apply fills the Map held in c from a database cursor.
 */
package androidx.media3.common;

import android.database.Cursor;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.exoplayer.offline.ProgressiveDownloader;

import com.my.target.w6_2;
import com.yandex.mobile.ads.impl.vi_2;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.pubnative.lite.sdk.api.RequestManager;
import net.pubnative.lite.sdk.models.AdRequest;
import net.pubnative.lite.sdk.models.AdRequestFactory;

public final class w0 implements ListenerSet.Event, CacheWriter.ProgressListener, store.EventStore.Transform, vi_2.a_2, com.my.target.v_2.a_2, io.bidmachine.media3.common.util.ListenerSet.Event, AdRequestFactory.Callback {

    public final int b;
    public final Object c;

    public w0(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Tag 0 notifies an androidx Player.Listener; any other tag uses the bidmachine
        // SimpleBasePlayer types, so both c and obj must come from that package.
        switch (this.b) {
            case 0:
                SimpleBasePlayer.b0((SimpleBasePlayer.State) c, (Player.Listener) obj);
                return;
            default:
                io.bidmachine.media3.common.SimpleBasePlayer.m((io.bidmachine.media3.common.SimpleBasePlayer.State) c, (io.bidmachine.media3.common.Player.Listener) obj);
                return;
        }
    }

    @Override // com.my.target.v_2.a_2
    public final void a() {
        ((w6_2) c).b();
    }

    @Override // com.yandex.mobile.ads.impl.vi_2.a_2
    public final void a(long requestLength, long bytesCached, long newBytesCached) {
        com.monetization.ads.exo.offline.e_2.a((com.monetization.ads.exo.offline.e_2) c, requestLength, bytesCached, newBytesCached);
    }

    @Override // androidx.media3.datasource.cache.CacheWriter.ProgressListener
    public final void onProgress(long requestLength, long bytesCached, long newBytesCached) {
        ProgressiveDownloader.a((ProgressiveDownloader) c, requestLength, bytesCached, newBytesCached);
    }

    @Override // net.pubnative.lite.sdk.models.AdRequestFactory.Callback
    public final void onRequestCreated(AdRequest adRequest) {
        RequestManager.a((RequestManager) c, adRequest);
    }

    @Override // store.EventStore.Transform
    public final Object apply(Object obj) {
        Map map = (Map) c;
        Cursor cursor = (Cursor) obj;
        codec.Encoding encoding = store.EventStore.ENCODING;
        // Groups the entries read from the cursor into sets keyed by the row id
        while (cursor.moveToNext()) {
            // Reads from the cursor's current position to its end without closing it; rows before
            // that position are not seen.
            long id = cursor.getLong(0);
            Set set = (Set) map.get(id);
            // A set is created only the first time an id appears and reused after, so rows
            // (1,a,x), (1,b,y), (2,c,z) give id 1 two entries and id 2 one; ids already in the map
            // keep their earlier entries.
            if (set == null) {
                set = new HashSet();
                map.put(id, set);
            }
            set.add(new store.EventStore.Entry(cursor.getString(1), cursor.getString(2)));
        }
        // The result lives in the mutated map, so callers read c rather than the return value.
        return null;
    }
}

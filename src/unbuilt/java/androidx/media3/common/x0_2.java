/*
 * Adapts the held object c to listener, refresh, connectivity and predicate callbacks, each
 * handing c to a static method on c's type. Only invoke reads the tag b; the other callbacks cast
 * c directly, so the object passed in must fit the callback the instance is used as.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;

import com.mobilefuse.sdk.MobileFuseBannerAd;
import com.mobilefuse.sdk.internal.AdRefresher;
import com.smaato.sdk.core.dnsbasedresource.VersionBasedDnsResourceCache;
import com.smaato.sdk.core.network.ConnectionStatusWatcher;
import com.smaato.sdk.core.network.NetworkStateMonitor;
import com.smaato.sdk.core.util.fi.Predicate;

import java.util.Map;

public final class x0_2 implements ListenerSet.Event, AdRefresher.Listener, Predicate, ConnectionStatusWatcher.Callback, io.bidmachine.media3.common.util.ListenerSet.Event {

    public final int b;
    public final Object c;

    public x0_2(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Tag 0 uses the androidx player types and every other tag the bidmachine ones, so c and
        // obj must come from the same package.
        switch (this.b) {
            case 0:
                SimpleBasePlayer.w((SimpleBasePlayer.State) c, (Player.Listener) obj);
                return;
            default:
                io.bidmachine.media3.common.SimpleBasePlayer.N((io.bidmachine.media3.common.SimpleBasePlayer.State) c, (io.bidmachine.media3.common.Player.Listener) obj);
                return;
        }
    }

    @Override // com.mobilefuse.sdk.internal.AdRefresher.Listener
    public final void onAdRefresh() {
        MobileFuseBannerAd.b((MobileFuseBannerAd) c);
    }

    @Override // com.smaato.sdk.core.network.ConnectionStatusWatcher.Callback
    public final void onConnectionStateChanged() {
        NetworkStateMonitor.c((NetworkStateMonitor) c);
    }

    @Override // com.smaato.sdk.core.util.fi.Predicate
    public final boolean test(Object obj) {
        // Here c is the String, and each Map tested is passed along with it to the cache helper.
        return VersionBasedDnsResourceCache.a((String) c, (Map) obj);
    }
}

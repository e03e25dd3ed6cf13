/*
 * Stores one target and implements three callback interfaces. Each callback casts the target to a
 * different type, so only the callback that matches the target's real type runs without
 * ClassCastException.
 */
package com.jalralix.twins.seasons.themes;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.my.target.nativeads.views.PromoCardRecyclerView;
import com.my.target.r0_2;

import io.bidmachine.media3.common.MediaMetadata;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.u_2;

public final class ThemesListenerAdapter implements r0_2.a_2, FragmentResultListener, ListenerSet.Event {

    public final Object target;

    public ThemesListenerAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void a() {
        PromoCardRecyclerView.a((PromoCardRecyclerView) this.target);
    }

    /**
     * The listener comes from the ListenerSet that fires this event and is forwarded with the
     * target.
     */
    @Override
    public final void invoke(Object listener) {
        u_2.v((MediaMetadata) this.target, (Player.Listener) listener);
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        // Passes the request key and result bundle to ThemesFragment's static onLevelIndexResult,
        // with the stored fragment as its first argument.
        ThemesFragment.onLevelIndexResult((ThemesFragment) this.target, requestKey, bundle);
    }
}

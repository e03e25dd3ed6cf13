/*
 * Puts Bundle creators, a consumer, a DRM session reference and Div validators in one class whose
 * final integer drives the switches in both isValid overloads. Every other method has a single
 * target. The exoplayer2 fromBundle reads the period fields from the Bundle, using defaults where
 * keys are missing, and fills a new f0_2.b_2 in one call. release and accept touch no instance
 * state, so every instance behaves the same there.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivActionArrayInsertValue;
import com.yandex.div2.DivContainer;
import com.yandex.div2.DivCustom;
import com.yandex.div2.DivEdgeInsetsTemplate;
import com.yandex.div2.DivFocusTemplate;
import com.yandex.div2.DivGifImage;
import com.yandex.div2.DivGridTemplate;
import com.yandex.div2.DivIndicator;
import com.yandex.div2.DivInputTemplate;
import com.yandex.div2.DivPager;
import com.yandex.div2.DivSelect;
import com.yandex.div2.DivSeparatorTemplate;
import com.yandex.div2.DivSliderTemplate;
import com.yandex.div2.DivTabs;
import com.yandex.div2.DivText;
import com.yandex.div2.DivTextTemplate;
import com.yandex.div2.DivVideo;
import com.yandex.div2.DivVisibilityActionTemplate;

import io.bidmachine.media3.exoplayer.drm.DrmSessionManager;

import java.util.List;

public final class l_2 implements Bundleable.Creator, com.google.android.exoplayer2.f_2.a_2, na.i_2, ValueValidator, ListValidator, io.bidmachine.media3.common.Bundleable.Creator, DrmSessionManager.DrmSessionReference {
    // Selects which of the merged callbacks this instance performs.
    public final int b;

    public l_2(int b) {
        this.b = b;
    }

    /**
     * Works as an na.i_2 consumer, and the cast means an element that is not a drm.b_2.a_2 throws
     * ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.b_2.a_2) obj).b();
    }

    @Override
    public final Bundleable fromBundle_5(Bundle bundle) {
        // Same creator for every selector.
        return MediaItem.LiveConfiguration.a(bundle);
    }

    @Override
    public final boolean isValid(Object obj) {
        // Each branch casts to its own type: a Long for 19, a Double for 18, a String for 17.
        // Unlisted selectors such as 0 or 5 reach DivVisibilityActionTemplate.e with a Long cast.
        switch (this.b) {
            case 19:
                return DivVideo.p((Long) obj);
            case 18:
                return DivTextTemplate.B((Double) obj);
            case 17:
                return DivText.p((String) obj);
            case 16:
                return DivTabs.o((Long) obj);
            case 15:
                return DivSliderTemplate.f((String) obj);
            case 14:
                return DivSeparatorTemplate.g((String) obj);
            case 13:
                return DivSelect.o((Long) obj);
            case 11:
                return DivInputTemplate.x((Long) obj);
            case 10:
                return DivIndicator.k((Double) obj);
            case 7:
                return DivFocusTemplate.NextFocusIdsTemplate.d((String) obj);
            case 6:
                return DivEdgeInsetsTemplate.j((Long) obj);
            case 4:
                return DivContainer.b((Long) obj);
            case 3:
                return DivActionArrayInsertValue.a((String) obj);
            default:
                return DivVisibilityActionTemplate.e((Long) obj);
        }
    }

    @Override
    public final void release() {
        // No per-instance data is involved; release only calls the static
        // DrmSessionManager.DrmSessionReference.a.
        DrmSessionManager.DrmSessionReference.a();
    }

    @Override
    public final io.bidmachine.media3.common.Bundleable fromBundle_3(Bundle bundle) {
        // Fixed target regardless of the selector.
        return io.bidmachine.media3.common.ColorInfo.a(bundle);
    }

    @Override
    public final boolean isValid(List list) {
        // Only 9, 8 and 5 have their own list checks; every other selector goes to DivPager.n.
        switch (this.b) {
            case 9:
                return DivGridTemplate.e(list);
            case 8:
                return DivGifImage.m(list);
            case 5:
                return DivCustom.g(list);
            default:
                return DivPager.n(list);
        }
    }

    @Override
    public final com.google.android.exoplayer2.f_2 fromBundle(Bundle bundle) {
        com.google.android.exoplayer2.f0_2.b_2 period;
        // Each field has a default for a missing key: window index 0, position 0, not a
        // placeholder, and a duration of -9223372036854775807L, which is Long.MIN_VALUE + 1.
        int windowIndex = bundle.getInt(com.google.android.exoplayer2.f0_2.b_2.i, 0);
        long durationUs = bundle.getLong(com.google.android.exoplayer2.f0_2.b_2.j, -9223372036854775807L);
        long positionUs = bundle.getLong(com.google.android.exoplayer2.f0_2.b_2.k, 0L);
        boolean isPlaceholder = bundle.getBoolean(com.google.android.exoplayer2.f0_2.b_2.l, false);
        Bundle adBundle = bundle.getBundle(com.google.android.exoplayer2.f0_2.b_2.m);
        // A nested ad Bundle is rebuilt through AdPlaybackState.n; without one, the shared
        // AdPlaybackState.h instance is used.
        com.google.android.exoplayer2.source.ads.AdPlaybackState adPlaybackState = adBundle != null ? (com.google.android.exoplayer2.source.ads.AdPlaybackState) com.google.android.exoplayer2.source.ads.AdPlaybackState.n.fromBundle(adBundle) : com.google.android.exoplayer2.source.ads.AdPlaybackState.h;
        period = new com.google.android.exoplayer2.f0_2.b_2();
        // The first two arguments are passed as null because the Bundle supplies nothing for them;
        // all other values come from the reads above.
        period.j(null, null, windowIndex, durationUs, positionUs, adPlaybackState, isPlaceholder);
        return period;
    }
}

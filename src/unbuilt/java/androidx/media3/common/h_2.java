/*
 * Combines bundle creators for three player libraries, a no-op error listener, and value and list
 * validators chosen by one integer selector. Only the isValid methods read the selector; each maps
 * it to one check plus the cast that check needs. The remaining methods act the same for every
 * instance. The TrackOverride creator rebuilds its group and track indices from a bundle and
 * refuses a bundle missing either part.
 */
package androidx.media3.common;

import android.os.Bundle;

import callbacks.ErrorListener;

import com.applovin.exoplayer2.ab_2;
import com.yandex.div.internal.parser.JsonTopologicalSorting;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivAction;
import com.yandex.div2.DivContainer;
import com.yandex.div2.DivCustom;
import com.yandex.div2.DivEdgeInsetsTemplate;
import com.yandex.div2.DivFocusTemplate;
import com.yandex.div2.DivGifImage;
import com.yandex.div2.DivGridTemplate;
import com.yandex.div2.DivImageTemplate;
import com.yandex.div2.DivInput;
import com.yandex.div2.DivPager;
import com.yandex.div2.DivSelect;
import com.yandex.div2.DivSeparatorTemplate;
import com.yandex.div2.DivSliderTemplate;
import com.yandex.div2.DivStrokeTemplate;
import com.yandex.div2.DivText;
import com.yandex.div2.DivTextTemplate;
import com.yandex.div2.DivVideo;
import com.yandex.div2.DivVisibilityActionTemplate;

import java.util.List;
import java.util.Objects;

import mediasource.MediaTrackGroup;

import primitives.IntArrays;

import trackselection.TrackOverride;

public final class h_2 implements Bundleable.Creator, com.applovin.exoplayer2.g_2.a_2, ErrorListener,
        com.google.android.exoplayer2.Bundleable.Creator, ValueValidator, ListValidator,
        io.bidmachine.media3.common.Bundleable.Creator {
    /**
     * Selector fixed at construction; it picks the isValid branch and is unused elsewhere.
     */
    public final int b;

    public h_2(int kind) {
        this.b = kind;
    }

    @Override
    public final void onError(Exception exception) {
        // Errors are ignored.
    }

    @Override
    public final Bundleable fromBundle_5(Bundle bundle) {
        return MediaItem.a(bundle);
    }

    /**
     * Selectors without a case, such as 5 or 7, reach DivVisibilityActionTemplate.c and must pass
     * a String. A mismatched type throws ClassCastException.
     */
    @Override
    public final boolean isValid(Object value) {
        switch (b) {
            case 4:
                return JsonTopologicalSorting.a((String) value);
            case 6:
                return DivContainer.f((Double) value);
            case 8:
                return DivEdgeInsetsTemplate.d((Long) value);
            case 9:
                return DivFocusTemplate.NextFocusIdsTemplate.a((String) value);
            case 13:
                return DivInput.b((Long) value);
            case 15:
                return DivSelect.x((String) value);
            case 17:
                return DivSliderTemplate.o((String) value);
            case 18:
                return DivStrokeTemplate.b((Long) value);
            case 20:
                return DivTextTemplate.g((Long) value);
            default:
                return DivVisibilityActionTemplate.c((String) value);
        }
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_4(Bundle bundle) {
        return ab_2.a(bundle);
    }

    /**
     * The list branches cover 5, 7, 10, 11, 12, 14, 16 and 19; the rest, such as 4 or 20, use
     * DivVideo.e.
     */
    @Override
    public final boolean isValid(List list) {
        switch (b) {
            case 5:
                return DivAction.MenuItem.b(list);
            case 7:
                return DivCustom.a(list);
            case 10:
                return DivGifImage.h(list);
            case 11:
                return DivGridTemplate.E(list);
            case 12:
                return DivImageTemplate.k(list);
            case 14:
                return DivPager.j(list);
            case 16:
                return DivSeparatorTemplate.A(list);
            case 19:
                return DivText.c(list);
            default:
                return DivVideo.e(list);
        }
    }

    @Override
    public final io.bidmachine.media3.common.Bundleable fromBundle_3(Bundle bundle) {
        return io.bidmachine.media3.common.AudioAttributes.a(bundle);
    }

    @Override
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        // The group is stored as a nested bundle. requireNonNull makes a bundle without it fail
        // with NullPointerException before any track is read.
        Bundle groupBundle = bundle.getBundle(TrackOverride.FIELD_GROUP);
        Objects.requireNonNull(groupBundle);
        MediaTrackGroup group = (MediaTrackGroup) MediaTrackGroup.CREATOR.fromBundle(groupBundle);
        // Track indices come as an int array, which is also required. A bundle holding tracks {0,
        // 2} yields an override over the list 0, 2 for the decoded group.
        int[] intArray = bundle.getIntArray(TrackOverride.FIELD_TRACKS);
        Objects.requireNonNull(intArray);
        return new TrackOverride(group, IntArrays.asList(intArray));
    }
}

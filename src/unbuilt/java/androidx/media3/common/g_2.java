/*
 * Serves as a bundle creator, a value validator and a list validator keyed by one selector, plus a
 * star-rating reader. The selector only steers the two isValid methods; the other methods ignore
 * it. In both validator switches the last branch is a catch-all, so unlisted selectors are still
 * accepted and run the default check with its cast.
 */
package androidx.media3.common;

import android.os.Bundle;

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
import com.yandex.div2.DivStroke;
import com.yandex.div2.DivTabsTemplate;
import com.yandex.div2.DivTextTemplate;
import com.yandex.div2.DivVideo;
import com.yandex.div2.DivVisibilityAction;

import java.util.List;

import playerutil.Checks;

public final class g_2 implements Bundleable.Creator, com.google.android.exoplayer2.Bundleable.Creator, ValueValidator,
        ListValidator, io.bidmachine.media3.common.Bundleable.Creator {
    public final int b;

    public g_2(int kind) {
        this.b = kind;
    }

    @Override
    public final Bundleable fromBundle_5(Bundle bundle) {
        return HeartRating.b(bundle);
    }

    /**
     * A selector of 0, 1, 3, 12 or any other unlisted number takes the DivVisibilityAction.a
     * branch and must be given a Long. Otherwise the cast throws ClassCastException.
     */
    @Override
    public final boolean isValid(Object value) {
        switch (b) {
            case 2:
                return JsonTopologicalSorting.b((String) value);
            case 5:
                return DivCustom.f((Long) value);
            case 6:
                return DivEdgeInsetsTemplate.c((Long) value);
            case 7:
                return DivFocusTemplate.NextFocusIdsTemplate.b((String) value);
            case 8:
                return DivGifImage.q((Double) value);
            case 9:
                return DivGridTemplate.a((Long) value);
            case 10:
                return DivImageTemplate.d((Long) value);
            case 11:
                return DivInput.z((String) value);
            case 13:
                return DivSelect.h((String) value);
            case 16:
                return DivStroke.b((Long) value);
            case 17:
                return DivTabsTemplate.TabTitleStyleTemplate.a((Long) value);
            case 19:
                return DivVideo.u((String) value);
            default:
                return DivVisibilityAction.a((Long) value);
        }
    }

    @Override
    public final io.bidmachine.media3.common.Bundleable fromBundle_3(Bundle bundle) {
        return io.bidmachine.media3.common.AdPlaybackState.AdGroup.a(bundle);
    }

    /**
     * List checks live under selectors 3, 4, 12, 14 and 15; every other selector reaches
     * DivTextTemplate.b.
     */
    @Override
    public final boolean isValid(List list) {
        switch (b) {
            case 3:
                return DivAction.a(list);
            case 4:
                return DivContainer.e(list);
            case 12:
                return DivPager.m(list);
            case 14:
                return DivSeparatorTemplate.k(list);
            case 15:
                return DivSliderTemplate.y(list);
            default:
                return DivTextTemplate.b(list);
        }
    }

    @Override
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        String maxStarsKey = com.google.android.exoplayer2.StarRating.f;
        // The stored type must be 2. A bundle lacking the key reads as -1 and so fails the
        // Checks.checkArgument test.
        Checks.checkArgument(bundle.getInt(com.google.android.exoplayer2.Rating.b, -1) == 2);
        // A bundle without a max-stars entry falls back to 5.
        int maxStars = bundle.getInt(com.google.android.exoplayer2.StarRating.f, 5);
        // -1.0f is the sentinel for no stored rating. A bundle with only the type gives
        // StarRating(5), while max 4 and rating 3.5 gives StarRating(4, 3.5f).
        float starRating = bundle.getFloat(com.google.android.exoplayer2.StarRating.g, -1.0f);
        return starRating == -1.0f
                ? new com.google.android.exoplayer2.StarRating(maxStars)
                : new com.google.android.exoplayer2.StarRating(maxStars, starRating);
    }
}

/*
 * Bundles one integer selector with several unrelated callback roles, so one small object can
 * serve as a bundle creator, a listener-set event, a value or list validator, or a repeat-mode
 * notifier. Only the two isValid methods and invoke(Object) read the selector. The creator methods
 * and invoke(Object, FlagSet) behave the same for every instance. Whoever builds an instance must
 * pass the selector that fits the role and value types it will be used for, because each branch
 * casts its input.
 */
package androidx.media3.common;

import android.os.Bundle;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.yandex.div.internal.parser.JsonTemplateParser;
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
import com.yandex.div2.DivSeparator;
import com.yandex.div2.DivSliderTemplate;
import com.yandex.div2.DivStroke;
import com.yandex.div2.DivTabsTemplate;
import com.yandex.div2.DivTextTemplate;
import com.yandex.div2.DivVideo;
import com.yandex.div2.DivVisibilityAction;

import java.util.List;

import playerutil.ListenerEvents;

public final class f_2 implements Bundleable.Creator, ListenerSet.IterationFinishedEvent,
        com.google.android.exoplayer2.Bundleable.Creator, ValueValidator, ListValidator,
        io.bidmachine.media3.common.Bundleable.Creator, ListenerEvents.Event {
    /**
     * Selector fixed at construction. It picks the validator branch in both isValid methods and is
     * also passed on as the repeat mode in invoke(Object).
     */
    public final int b;

    public f_2(int kind) {
        b = kind;
    }

    @Override
    public Bundleable fromBundle_5(Bundle bundle) {
        return Format.a(bundle);
    }

    /**
     * Ignores the selector. The listener is cast to AnalyticsListener, so any other listener type
     * throws ClassCastException.
     */
    @Override
    public void invoke(Object listener, FlagSet set) {
        DefaultAnalyticsCollector.n0((AnalyticsListener) listener, set);
    }

    /**
     * Each selector maps to one validator and to the value type that validator casts to. A
     * selector not listed, such as 0 or 5, falls to the DivVisibilityAction branch and needs a
     * Long. A value of the wrong type throws ClassCastException before any check runs.
     */
    @Override
    public boolean isValid(Object value) {
        switch (b) {
            case 3:
                return JsonTemplateParser.a((String) value);
            case 4:
                return DivAction.c((String) value);
            case 6:
                return DivCustom.j((Long) value);
            case 7:
                return DivEdgeInsetsTemplate.a((Long) value);
            case 8:
                return DivFocusTemplate.NextFocusIdsTemplate.i((String) value);
            case 9:
                return DivGifImage.b((Double) value);
            case 10:
                return DivGridTemplate.v((Long) value);
            case 11:
                return DivImageTemplate.A((Long) value);
            case 12:
                return DivInput.i((String) value);
            case 13:
                return DivPager.p((Long) value);
            case 14:
                return DivSelect.y((String) value);
            case 15:
                return DivSeparator.g((String) value);
            case 17:
                return DivStroke.a((Long) value);
            case 18:
                return DivTabsTemplate.TabTitleStyleTemplate.d((Long) value);
            case 20:
                return DivVideo.d((String) value);
            default:
                return DivVisibilityAction.b((Long) value);
        }
    }

    @Override
    public io.bidmachine.media3.common.Bundleable fromBundle_3(Bundle bundle) {
        return io.bidmachine.media3.common.AdPlaybackState.a(bundle);
    }

    /**
     * Here the selector is the repeat mode itself: an instance built with 2 reports
     * onRepeatModeChanged(2) to each listener it is invoked on.
     */
    @Override
    public void invoke(Object listener) {
        ((com.google.android.exoplayer2.w_2.c_2) listener).onRepeatModeChanged(b);
    }

    /**
     * Only 5 and 16 have their own list checks; every other selector, including those meant for
     * single values, uses DivTextTemplate.i.
     */
    @Override
    public boolean isValid(List list) {
        switch (b) {
            case 5:
                return DivContainer.j(list);
            case 16:
                return DivSliderTemplate.n(list);
            default:
                return DivTextTemplate.i(list);
        }
    }

    /**
     * Chooses a rating creator by the type stored under Rating.b. A bundle without that key reads
     * as -1 and, like any type above 3, ends in IllegalArgumentException. For a bundle holding
     * type 2, the StarRating.h creator reads the rest.
     */
    @Override
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        int ratingType = bundle.getInt(com.google.android.exoplayer2.Rating.b, -1);
        if (ratingType == 0) {
            return (com.google.android.exoplayer2.Rating) com.google.android.exoplayer2.o_2.h.fromBundle(bundle);
        }
        if (ratingType == 1) {
            return (com.google.android.exoplayer2.Rating) com.google.android.exoplayer2.u_2.f.fromBundle(bundle);
        }
        if (ratingType == 2) {
            return (com.google.android.exoplayer2.Rating) com.google.android.exoplayer2.StarRating.h.fromBundle(bundle);
        }
        if (ratingType == 3) {
            return (com.google.android.exoplayer2.Rating) com.google.android.exoplayer2.e0_2.h.fromBundle(bundle);
        }
        throw new IllegalArgumentException(android.support.v4.media.a_2.c("Unknown RatingType: ", ratingType));
    }
}

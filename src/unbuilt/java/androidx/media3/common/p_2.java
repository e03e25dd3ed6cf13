/*
 * Forwards calls from several callback interfaces to static helpers elsewhere, keeping no state
 * except the int b set once in the constructor. The two fromBundle_5 branches, both isValid
 * overloads and nothing else switch on b to pick a target. accept, apply, then, fromBundle_4 and
 * fromBundle_3 behave the same for every b. Each call casts its argument to the type its target
 * expects and passes it on, so a wrong argument type fails with ClassCastException rather than a
 * false result.
 */
package androidx.media3.common;

import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.work.impl.model.WorkSpec;

import com.applovin.exoplayer2.am_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivActionArrayRemoveValue;
import com.yandex.div2.DivContainer;
import com.yandex.div2.DivCustomTemplate;
import com.yandex.div2.DivExtension;
import com.yandex.div2.DivGallery;
import com.yandex.div2.DivGifImageTemplate;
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
import com.yandex.div2.DivWrapContentSize;

import java.util.List;

public final class p_2 implements Bundleable.Creator, Function, com.applovin.exoplayer2.g_2.a_2, callbacks.Consumer,
        Continuation, ValueValidator, ListValidator, io.bidmachine.media3.common.Bundleable.Creator {
    // Selects which of the merged callbacks this instance performs.
    public final int b;

    public p_2(int b) {
        this.b = b;
    }

    @Override
    public final void accept(Object o) {
        ((com.google.android.exoplayer2.drm.b_2.a_2) o).c();
    }

    @Override
    public final Object apply(Object o) {
        // The raw List cast checks no element types, so WorkSpec.a receives the list exactly as
        // passed.
        return WorkSpec.a((List) o);
    }

    @Override
    public final Bundleable fromBundle_5(Bundle bundle) {
        // Only b = 0 takes the SubtitleConfiguration path; every other b falls to StarRating.b,
        // for example 1, or 6, which is also used as a value-validator case.
        switch (b) {
            case 0:
                return MediaItem.SubtitleConfiguration.a(bundle);
            default:
                return StarRating.b(bundle);
        }
    }

    @Override
    public final boolean isValid(Object o) {
        // Cases 6, 7, 9 and 14 cast to String, and 15, 17, 20 and 21 cast to Long; any unlisted b
        // reaches the default, which also needs a Long. For example, b = 7 with "x" calls
        // DivContainer.d, while b = 7 with a Long, or b = 8 with a String, throws
        // ClassCastException.
        switch (b) {
            case 6:
                return DivActionArrayRemoveValue.a((String) o);
            case 7:
                return DivContainer.d((String) o);
            case 9:
                return DivExtension.b((String) o);
            case 14:
                return DivInputTemplate.v((String) o);
            case 15:
                return DivPager.c((Long) o);
            case 17:
                return DivSeparatorTemplate.u((Long) o);
            case 20:
                return DivText.s((Long) o);
            case 21:
                return DivTextTemplate.w((Long) o);
            default:
                return DivWrapContentSize.ConstraintSize.b((Long) o);
        }
    }

    @Override
    public final Object then(Task task) {
        Object value = tasks.TaskDefaults.VALUE;
        // The continuation yields the boxed Integer -1 for every task, successful or failed,
        // without reading the task's result.
        return -1;
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_4(Bundle bundle) {
        // Independent of b: every instance delegates the bundle to am_2.a.
        return am_2.a(bundle);
    }

    @Override
    public final boolean isValid(List list) {
        // List cases are 8, 10, 11, 12, 13, 16, 18 and 19. The default catches every other b, so
        // an instance built for a value case such as 6 still answers list checks through
        // DivVideo.b.
        switch (b) {
            case 8:
                return DivCustomTemplate.x(list);
            case 10:
                return DivGallery.n(list);
            case 11:
                return DivGifImageTemplate.n(list);
            case 12:
                return DivGridTemplate.A(list);
            case 13:
                return DivIndicator.h(list);
            case 16:
                return DivSelect.m(list);
            case 18:
                return DivSliderTemplate.m(list);
            case 19:
                return DivTabs.p(list);
            default:
                return DivVideo.b(list);
        }
    }

    @Override
    public final io.bidmachine.media3.common.Bundleable fromBundle_3(Bundle bundle) {
        // Ignores b and returns the io.bidmachine media3 Bundleable type, a different type from
        // the one fromBundle_5 returns.
        return io.bidmachine.media3.common.HeartRating.b(bundle);
    }
}

/*
 * Holds one int b and uses it to choose a delegate in the bundle-decoding and validation callbacks
 * it implements. fromBundle_5, both isValid overloads and nothing else branch on b. fromBundle_4,
 * fromBundle_2 and fromBundle_3 always call the same target. Each target receives the argument
 * cast to the type its branch expects, so callers must build the instance with the b that matches
 * both the interface they use and the value type they pass.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.applovin.exoplayer2.an_2;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivActionArrayRemoveValueTemplate;
import com.yandex.div2.DivContainerTemplate;
import com.yandex.div2.DivCustomTemplate;
import com.yandex.div2.DivExtensionTemplate;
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
import com.yandex.mobile.ads.impl.qj1;
import com.yandex.mobile.ads.impl.zh_2;

import java.util.List;

public final class q_2 implements Bundleable.Creator, com.applovin.exoplayer2.g_2.a_2, ValueValidator, ListValidator,
        zh_2.a_2, io.bidmachine.media3.common.Bundleable.Creator {
    // Selects which of the merged callbacks this instance performs.
    public final int b;

    public q_2(int b) {
        this.b = b;
    }

    @Override
    public final Bundleable fromBundle_5(Bundle bundle) {
        // b = 0 delegates to MediaMetadata.a; any other b delegates to ThumbRating.b.
        switch (b) {
            case 0:
                return MediaMetadata.a(bundle);
            default:
                return ThumbRating.b(bundle);
        }
    }

    @Override
    public final boolean isValid(Object o) {
        // Cases 3, 6, 7 and 11 cast to String, case 9 casts to Double, and case 14 and the default
        // cast to Long. So b = 9 given a Long, or an unlisted b given a String, throws
        // ClassCastException instead of returning false.
        switch (b) {
            case 3:
                return DivActionArrayRemoveValueTemplate.b((String) o);
            case 6:
                return DivExtensionTemplate.b((String) o);
            case 7:
                return DivGallery.i((String) o);
            case 9:
                return DivGridTemplate.F((Double) o);
            case 11:
                return DivInputTemplate.i((String) o);
            case 14:
                return DivSeparatorTemplate.j((Long) o);
            default:
                return DivWrapContentSize.ConstraintSize.a((Long) o);
        }
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_4(Bundle bundle) {
        // Independent of b: every instance calls an_2.a_2.a.
        return an_2.a_2.a(bundle);
    }

    @Override
    public final boolean isValid(List list) {
        // Cases 4, 5, 8, 10, 12, 13, 15, 16, 17 and 18 each name one list check. Every other b,
        // including value-only cases such as 3 or 9, reaches DivVideo.s.
        switch (b) {
            case 4:
                return DivContainerTemplate.u(list);
            case 5:
                return DivCustomTemplate.r(list);
            case 8:
                return DivGifImageTemplate.A(list);
            case 10:
                return DivIndicator.n(list);
            case 12:
                return DivPager.l(list);
            case 13:
                return DivSelect.l(list);
            case 15:
                return DivSliderTemplate.w(list);
            case 16:
                return DivTabs.f(list);
            case 17:
                return DivText.j(list);
            case 18:
                return DivTextTemplate.j(list);
            default:
                return DivVideo.s(list);
        }
    }

    @Override
    public final zh_2 fromBundle_2(Bundle bundle) {
        // Ignores b and passes the bundle unchanged to qj1.d.
        return qj1.d(bundle);
    }

    @Override
    public final io.bidmachine.media3.common.Bundleable fromBundle_3(Bundle bundle) {
        // Ignores b and returns the io.bidmachine MediaItem decoding, typed as that package's
        // Bundleable.
        return io.bidmachine.media3.common.MediaItem.a(bundle);
    }
}

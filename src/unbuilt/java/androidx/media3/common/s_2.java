/*
 * Uses one constructor-set int b to route bundle-decoding and validation callbacks to static
 * targets, and keeps no other state. fromBundle_5, fromBundle_4 and both isValid overloads switch
 * on b, and each has a default that catches every unlisted value. fromBundle_3 always calls the
 * same target. Arguments are cast to the type each branch expects, so b must match both the
 * callback in use and the value type supplied.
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
import com.yandex.div2.DivWrapContentSizeTemplate;

import java.util.List;

public final class s_2 implements Bundleable.Creator, com.applovin.exoplayer2.g_2.a_2, ValueValidator, ListValidator,
        io.bidmachine.media3.common.Bundleable.Creator {
    // Selects which of the merged callbacks this instance performs.
    public final int b;

    public s_2(int b) {
        this.b = b;
    }

    @Override
    public final Bundleable fromBundle_5(Bundle bundle) {
        // b = 0 delegates to PercentageRating.b; any other b delegates to Timeline.a.
        switch (b) {
            case 0:
                return PercentageRating.b(bundle);
            default:
                return Timeline.a(bundle);
        }
    }

    @Override
    public final boolean isValid(Object o) {
        // Cases 4, 7, 8 and 14 cast to String; cases 6, 12 and 18 and the default cast to Long.
        // For example, b = 14 with "a" calls DivSelect.n, while b = 6 with "a" throws
        // ClassCastException.
        switch (b) {
            case 4:
                return DivActionArrayRemoveValueTemplate.a((String) o);
            case 6:
                return DivCustomTemplate.e((Long) o);
            case 7:
                return DivExtensionTemplate.a((String) o);
            case 8:
                return DivGallery.e((String) o);
            case 12:
                return DivInputTemplate.G((Long) o);
            case 14:
                return DivSelect.n((String) o);
            case 18:
                return DivText.f((Long) o);
            default:
                return DivWrapContentSizeTemplate.ConstraintSizeTemplate.b((Long) o);
        }
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_4(Bundle bundle) {
        // Only b = 2 reaches an_2.e_2.a; every other b, 0 included, goes to
        // com.applovin.exoplayer2.m.o_2.a.
        switch (b) {
            case 2:
                return an_2.e_2.a(bundle);
            default:
                return com.applovin.exoplayer2.m.o_2.a(bundle);
        }
    }

    @Override
    public final boolean isValid(List list) {
        // List cases are 5, 9, 10, 11, 13, 15, 16, 17 and 19. Any other b, such as a value case
        // like 4, ends at DivVideo.k.
        switch (b) {
            case 5:
                return DivContainerTemplate.C(list);
            case 9:
                return DivGifImageTemplate.a(list);
            case 10:
                return DivGridTemplate.n(list);
            case 11:
                return DivIndicator.p(list);
            case 13:
                return DivPager.b(list);
            case 15:
                return DivSeparatorTemplate.r(list);
            case 16:
                return DivSliderTemplate.p(list);
            case 17:
                return DivTabs.l(list);
            case 19:
                return DivTextTemplate.O(list);
            default:
                return DivVideo.k(list);
        }
    }

    @Override
    public final io.bidmachine.media3.common.Bundleable fromBundle_3(Bundle bundle) {
        // Independent of b: every instance decodes through MediaItem.AdsConfiguration.a in the
        // io.bidmachine package.
        return io.bidmachine.media3.common.MediaItem.AdsConfiguration.a(bundle);
    }
}

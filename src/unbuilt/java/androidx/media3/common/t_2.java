/*
 * Dispatches several decoding, mapping and validation callbacks through one constructor-set int b
 * and keeps no other state. fromBundle_5, fromBundle_4 and both isValid overloads choose a target
 * by b, and each has a default that catches every other value. apply and fromBundle_3 never read
 * b. The value validator casts its argument to String, Long or Double depending on the case, so a
 * mismatched b and argument type throws ClassCastException rather than returning false.
 */
package androidx.media3.common;

import android.net.UrlQuerySanitizer;
import android.os.Bundle;

import com.applovin.exoplayer2.aq;
import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.core.util.fi.Function;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivActionFocusElement;
import com.yandex.div2.DivContainerTemplate;
import com.yandex.div2.DivCustomTemplate;
import com.yandex.div2.DivFadeTransition;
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

public final class t_2 implements Bundleable.Creator, com.applovin.exoplayer2.g_2.a_2, Function, ValueValidator,
        ListValidator, io.bidmachine.media3.common.Bundleable.Creator {
    // Selects which of the merged callbacks this instance performs.
    public final int b;

    public t_2(int b) {
        this.b = b;
    }

    @Override
    public final Object apply(Object o) {
        // Ignores b; the argument must be a UrlQuerySanitizer.ParameterValuePair, and
        // TextUtils.b's result is returned as is.
        return TextUtils.b((UrlQuerySanitizer.ParameterValuePair) o);
    }

    @Override
    public final Bundleable fromBundle_5(Bundle bundle) {
        // b = 0 constructs a PlaybackException directly from the bundle; any other b delegates to
        // Timeline.Period.a.
        switch (b) {
            case 0:
                return new PlaybackException(bundle);
            default:
                return Timeline.Period.a(bundle);
        }
    }

    @Override
    public final boolean isValid(Object o) {
        // Cases 5, 14, 15 and 20 take a String; cases 7, 9 and 13 and the default take a Long;
        // cases 8, 18 and 19 take a Double. For example, b = 8 with 0.5 calls DivFadeTransition.c,
        // while b = 8 with a Long throws ClassCastException.
        switch (b) {
            case 5:
                return DivActionFocusElement.b((String) o);
            case 7:
                return DivCustomTemplate.a((Long) o);
            case 8:
                return DivFadeTransition.c((Double) o);
            case 9:
                return DivGallery.d((Long) o);
            case 13:
                return DivInputTemplate.q((Long) o);
            case 14:
                return DivPager.e((String) o);
            case 15:
                return DivSelect.b((String) o);
            case 18:
                return DivTabs.e((Double) o);
            case 19:
                return DivText.i((Double) o);
            case 20:
                return DivTextTemplate.M((String) o);
            default:
                return DivWrapContentSizeTemplate.ConstraintSizeTemplate.a((Long) o);
        }
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_4(Bundle bundle) {
        // Only b = 2 uses aq.a; every other b uses com.applovin.exoplayer2.o_2.b.
        switch (b) {
            case 2:
                return aq.a(bundle);
            default:
                return com.applovin.exoplayer2.o_2.b(bundle);
        }
    }

    @Override
    public final boolean isValid(List list) {
        // List cases are 6, 10, 11, 12, 16 and 17. Any other b, value cases included, falls
        // through to DivVideo.x.
        switch (b) {
            case 6:
                return DivContainerTemplate.x(list);
            case 10:
                return DivGifImageTemplate.y(list);
            case 11:
                return DivGridTemplate.y(list);
            case 12:
                return DivIndicator.a(list);
            case 16:
                return DivSeparatorTemplate.s(list);
            case 17:
                return DivSliderTemplate.e(list);
            default:
                return DivVideo.x(list);
        }
    }

    @Override
    public final io.bidmachine.media3.common.Bundleable fromBundle_3(Bundle bundle) {
        // Ignores b and decodes the io.bidmachine MediaItem.ClippingConfiguration for every
        // instance.
        return io.bidmachine.media3.common.MediaItem.ClippingConfiguration.a(bundle);
    }
}

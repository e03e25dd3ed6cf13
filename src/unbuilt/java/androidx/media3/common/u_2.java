/*
 * Gathers several unrelated callbacks into one class whose int tag b, set once in the constructor,
 * picks the static helper that each switching method forwards to. The list validator, the value
 * validator and the two tagged bundle creators switch on b, and their default branch takes every
 * tag not listed. apply and the bidmachine creator ignore b. Nothing changes after construction,
 * so one instance can be called repeatedly with the same result.
 */
package androidx.media3.common;

import android.net.UrlQuerySanitizer;
import android.os.Bundle;

import com.applovin.exoplayer2.ax;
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
import com.yandex.div2.DivPagerTemplate;
import com.yandex.div2.DivSelect;
import com.yandex.div2.DivSeparatorTemplate;
import com.yandex.div2.DivSliderTemplate;
import com.yandex.div2.DivTabs;
import com.yandex.div2.DivText;
import com.yandex.div2.DivTextTemplate;
import com.yandex.div2.DivVideo;
import com.yandex.div2.IntegerVariable;

import java.util.List;

public final class u_2 implements Bundleable.Creator, com.applovin.exoplayer2.g_2.a_2, Function, ValueValidator, ListValidator, io.bidmachine.media3.common.Bundleable.Creator {

    /**
     * Tag that selects the branch in each switching method; being final, an instance's routing is
     * fixed for its lifetime.
     */
    public final int b;

    public u_2(int b) {
        this.b = b;
    }

    @Override // com.yandex.div.internal.parser.ListValidator
    public final boolean isValid(List list) {
        // Tags 6, 7 and 15 to 18 go to their own list helpers; any other value, including tags the
        // value validator uses such as 5, ends up at DivVideo's helper.
        switch (this.b) {
            case 6:
                return DivContainerTemplate.i(list);
            case 7:
                return DivCustomTemplate.m(list);
            case 15:
                return DivSelect.w(list);
            case 16:
                return DivSeparatorTemplate.p(list);
            case 17:
                return DivSliderTemplate.h(list);
            case 18:
                return DivTabs.q(list);
            default:
                return DivVideo.o(list);
        }
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        // Each branch casts obj to the type its helper takes, so a value of another type, such as
        // a Long under tag 8 which expects a Double, throws ClassCastException instead of
        // returning false.
        switch (this.b) {
            case 5:
                return DivActionFocusElement.a((String) obj);
            case 8:
                return DivFadeTransition.e((Double) obj);
            case 9:
                return DivGallery.r((Long) obj);
            case 10:
                return DivGifImageTemplate.r((String) obj);
            case 11:
                return DivGridTemplate.u((Long) obj);
            case 12:
                return DivIndicator.m((Double) obj);
            case 13:
                return DivInputTemplate.o((Double) obj);
            case 14:
                return DivPagerTemplate.q((Double) obj);
            case 19:
                return DivText.k((Long) obj);
            case 20:
                return DivTextTemplate.E((String) obj);
            // Reached by tag 21 and by every tag not listed, including 0 to 4 and 6, so obj is
            // cast to String for all of them.
            default:
                return IntegerVariable.b((String) obj);
        }
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public final Bundleable fromBundle_5(Bundle bundle) {
        // Only tag 0 yields PlaybackParameters; every other tag builds a Timeline.Window from the
        // bundle.
        switch (this.b) {
            case 0:
                return PlaybackParameters.a(bundle);
            default:
                return Timeline.Window.a(bundle);
        }
    }

    @Override // com.applovin.exoplayer2.g_2.a_2
    public final com.applovin.exoplayer2.g_2 fromBundle_4(Bundle bundle) {
        switch (this.b) {
            case 2:
                return ax.b(bundle);
            default:
                return com.applovin.exoplayer2.p_2.b(bundle);
        }
    }

    @Override // com.smaato.sdk.core.util.fi.Function
    public final Object apply(Object obj) {
        return TextUtils.a((UrlQuerySanitizer.ParameterValuePair) obj);
    }

    @Override // io.bidmachine.media3.common.Bundleable.Creator
    public final io.bidmachine.media3.common.Bundleable fromBundle_3(Bundle bundle) {
        return io.bidmachine.media3.common.MediaItem.DrmConfiguration.a(bundle);
    }
}

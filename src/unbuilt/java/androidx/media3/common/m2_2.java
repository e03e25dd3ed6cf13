/*
 * Serves as one object for several unrelated callback interfaces, with each implemented method
 * passing its argument straight to a single static helper elsewhere. The integer code given to the
 * constructor is the only state. It is read only by the two isValid overloads and by fromBundle_3,
 * which switch on it to choose a helper. apply, fromBundle_5 and release ignore it. An instance
 * built with one code therefore behaves correctly only where the switch for that code is the one
 * reached.
 */
package androidx.media3.common;

import android.os.Bundle;
import android.util.DisplayMetrics;

import com.google.android.exoplayer2.drm.c_2;
import com.smaato.sdk.core.util.UIUtils;
import com.smaato.sdk.core.util.fi.Function;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivActionSetVariableTemplate;
import com.yandex.div2.DivContainerTemplate;
import com.yandex.div2.DivCustomTemplate;
import com.yandex.div2.DivFadeTransitionTemplate;
import com.yandex.div2.DivGallery;
import com.yandex.div2.DivGifImageTemplate;
import com.yandex.div2.DivImage;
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
import com.yandex.div2.NumberVariableTemplate;

import java.util.List;

public final class m2_2 implements Bundleable.Creator, c_2.b_2, Function, ValueValidator, ListValidator,
        io.bidmachine.media3.common.Bundleable.Creator {
    // Selects which target the shared callbacks delegate to.
    public final int b;

    public m2_2(int i) {
        this.b = i;
    }

    /**
     * The argument is cast to DisplayMetrics before delegation, so passing any other type throws
     * ClassCastException rather than returning a fallback.
     */
    @Override
    public Object apply(Object obj) {
        return UIUtils.a((DisplayMetrics) obj);
    }

    @Override
    public Bundleable fromBundle_5(Bundle bundle) {
        return VideoSize.a(bundle);
    }

    /**
     * Has an empty body, so it can be called any number of times with no effect and frees nothing.
     */
    @Override
    public void release() {
    }

    @Override
    public boolean isValid(Object obj) {
        // Codes 3, 9, 13, 16, 19 and the default cast the value to String, and code 6 casts it to
        // Double. A value of the wrong type throws ClassCastException instead of yielding false.
        // Any code not listed, such as 0 or 21, reaches NumberVariableTemplate.b.
        switch (this.b) {
            case 3:
                return DivActionSetVariableTemplate.b((String) obj);
            case 6:
                return DivFadeTransitionTemplate.d((Double) obj);
            case 9:
                return DivImage.t((String) obj);
            case 13:
                return DivSelect.i((String) obj);
            case 16:
                return DivTabs.d((String) obj);
            case 19:
                return DivVideo.j((String) obj);
            default:
                return NumberVariableTemplate.b((String) obj);
        }
    }

    @Override
    public io.bidmachine.media3.common.Bundleable fromBundle_3(Bundle bundle) {
        // Only code 21 goes to MediaMetadata.a. Every other code, including validator codes such
        // as 3 or 4, restores through ThumbRating.b.
        switch (this.b) {
            case 21:
                return io.bidmachine.media3.common.MediaMetadata.a(bundle);
            default:
                return io.bidmachine.media3.common.ThumbRating.b(bundle);
        }
    }

    @Override
    public boolean isValid(List list) {
        // List validation has its own code set. Codes used only by the value switch, such as 3, 6
        // or 9, fall through to DivTextTemplate.G here.
        switch (this.b) {
            case 4:
                return DivContainerTemplate.B(list);
            case 5:
                return DivCustomTemplate.k(list);
            case 7:
                return DivGallery.g(list);
            case 8:
                return DivGifImageTemplate.v(list);
            case 10:
                return DivIndicator.s(list);
            case 11:
                return DivInputTemplate.D(list);
            case 12:
                return DivPagerTemplate.u(list);
            case 14:
                return DivSeparatorTemplate.n(list);
            case 15:
                return DivSliderTemplate.t(list);
            case 17:
                return DivText.d(list);
            default:
                return DivTextTemplate.G(list);
        }
    }
}

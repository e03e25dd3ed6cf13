/*
 * Merges Bundle creators for three player libraries, a Context-to-string function, a
 * DisplayMetrics function, and Div value and list validators into one class keyed by a final
 * integer. The integer selects branches in both isValid overloads and in fromBundle_3. The other
 * methods forward their input to one fixed helper each. No call changes the object, so instances
 * can be reused freely.
 */
package androidx.media3.common;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.google.firebase.FirebaseCommonRegistrar;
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
import com.yandex.div2.NumberVariable;

import java.util.List;

public final class l2_2 implements Bundleable.Creator, com.applovin.exoplayer2.g_2.a_2, ed.f_2.a_2, Function, ValueValidator, ListValidator, io.bidmachine.media3.common.Bundleable.Creator {
    // Selects which of the merged callbacks this instance performs.
    public final int b;

    public l2_2(int b) {
        this.b = b;
    }

    @Override
    public final String a(Context context) {
        // getInstallerPackageName returns null when no installer is recorded. That case yields the
        // empty string instead of passing null to FirebaseCommonRegistrar.a.
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public final Object apply(Object obj) {
        // Casting to DisplayMetrics means this Function accepts only that type; any other input
        // throws ClassCastException.
        return UIUtils.b((DisplayMetrics) obj);
    }

    @Override
    public final Bundleable fromBundle_5(Bundle bundle) {
        // Same creator for every selector.
        return Tracks.Group.a(bundle);
    }

    @Override
    public final boolean isValid(Object obj) {
        // Each case casts to the type its check expects, such as a String for 20 or a Double for
        // 7. Selectors with no case, such as 22, fall through to NumberVariable.a and must then be
        // given a String.
        switch (this.b) {
            case 20:
                return DivVideo.t((String) obj);
            case 18:
                return DivText.l((Long) obj);
            case 17:
                return DivTabs.r((String) obj);
            case 11:
                return DivIndicator.c((Long) obj);
            case 10:
                return DivImage.k((String) obj);
            case 9:
                return DivGifImageTemplate.h((String) obj);
            case 7:
                return DivFadeTransitionTemplate.e((Double) obj);
            case 4:
                return DivActionSetVariableTemplate.a((String) obj);
            default:
                return NumberVariable.a((String) obj);
        }
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_4(Bundle bundle) {
        // Fixed target, independent of the selector.
        return com.applovin.exoplayer2.b.d_2.a(bundle);
    }

    @Override
    public final boolean isValid(List list) {
        // Selectors 16 through 12, 8, 6 and 5 have list checks here; the rest, for instance 18,
        // reach DivTextTemplate.t.
        switch (this.b) {
            case 16:
                return DivSliderTemplate.B(list);
            case 15:
                return DivSeparatorTemplate.v(list);
            case 14:
                return DivSelect.e(list);
            case 13:
                return DivPagerTemplate.x(list);
            case 12:
                return DivInputTemplate.f(list);
            case 8:
                return DivGallery.k(list);
            case 6:
                return DivCustomTemplate.l(list);
            case 5:
                return DivContainerTemplate.t(list);
            default:
                return DivTextTemplate.t(list);
        }
    }

    @Override
    public final io.bidmachine.media3.common.Bundleable fromBundle_3(Bundle bundle) {
        // Only 22 rebuilds a SubtitleConfiguration; all others, including the validator selectors,
        // rebuild a StarRating.
        switch (this.b) {
            case 22:
                return io.bidmachine.media3.common.MediaItem.SubtitleConfiguration.a(bundle);
            default:
                return io.bidmachine.media3.common.StarRating.b(bundle);
        }
    }
}

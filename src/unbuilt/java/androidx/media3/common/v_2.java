/*
 * Gathers list and value validators, two bundle creators and an initialization callback into one
 * class, where the final int tag b given to the constructor decides which static helper the
 * validators and the media3 creator forward to. Unlisted tags fall to each switch's default
 * branch, while the bidmachine creator and the initialization callback run the same code for every
 * tag. Nothing is mutated after construction.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivActionFocusElementTemplate;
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
import com.yandex.mobile.ads.impl.fo;
import com.yandex.mobile.ads.impl.rc1;

import java.util.List;

public final class v_2 implements Bundleable.Creator, ValueValidator, ListValidator, fo, io.bidmachine.media3.common.Bundleable.Creator {

    public final int b;

    public v_2(int b) {
        this.b = b;
    }

    @Override // com.yandex.div.internal.parser.ListValidator
    public final boolean isValid(List list) {
        // Tags 3, 4, 6, 11, 12, 13 and 17 have their own helpers; all other tags, such as 2 or 5,
        // are checked by DivVideo's helper.
        switch (this.b) {
            case 3:
                return DivContainerTemplate.p(list);
            case 4:
                return DivCustomTemplate.f(list);
            case 6:
                return DivGallery.t(list);
            case 11:
                return DivPagerTemplate.g(list);
            case 12:
                return DivSelect.g(list);
            case 13:
                return DivSeparatorTemplate.B(list);
            case 17:
                return DivTextTemplate.e(list);
            default:
                return DivVideo.n(list);
        }
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        // The cast in each branch must match the boxed type the caller passes: tag 5 expects a
        // Long and tag 9 a Double, so a mismatched value throws ClassCastException.
        switch (this.b) {
            case 2:
                return DivActionFocusElementTemplate.b((String) obj);
            case 5:
                return DivFadeTransition.d((Long) obj);
            case 7:
                return DivGifImageTemplate.p((String) obj);
            case 8:
                return DivGridTemplate.C((Long) obj);
            case 9:
                return DivIndicator.d((Double) obj);
            case 10:
                return DivInputTemplate.e((Long) obj);
            case 14:
                return DivSliderTemplate.d((Long) obj);
            case 15:
                return DivTabs.h((Long) obj);
            case 16:
                return DivText.o((Long) obj);
            default:
                return IntegerVariable.a((String) obj);
        }
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public final Bundleable fromBundle_5(Bundle bundle) {
        // Tag 0 restores Player.Commands; every other tag, not just 1, restores a TrackGroup.
        switch (this.b) {
            case 0:
                return Player.Commands.a(bundle);
            default:
                return TrackGroup.a(bundle);
        }
    }

    @Override // io.bidmachine.media3.common.Bundleable.Creator
    public final io.bidmachine.media3.common.Bundleable fromBundle_3(Bundle bundle) {
        return io.bidmachine.media3.common.MediaItem.LiveConfiguration.a(bundle);
    }

    @Override // com.yandex.mobile.ads.impl.fo
    public final void onInitializationCompleted() {
        rc1.b();
    }
}

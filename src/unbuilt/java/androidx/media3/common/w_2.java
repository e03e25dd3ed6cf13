/*
 * Routes validation, bundle restoring and version lookup through one class tagged with the final
 * int b. The two validators and the media3 creator switch on b and send unlisted tags to a default
 * helper, while the bidmachine creator, the zh_2 creator and the version extractor behave the same
 * for every tag. extract reads the app's own ApplicationInfo from the given Context and turns its
 * target SDK level into text.
 */
package androidx.media3.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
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
import com.yandex.div2.IntegerVariableTemplate;
import com.yandex.mobile.ads.impl.rk1;
import com.yandex.mobile.ads.impl.zh_2;

import java.util.List;

public final class w_2 implements Bundleable.Creator, platform.VersionComponent.Extractor, ValueValidator, ListValidator, zh_2.a_2, io.bidmachine.media3.common.Bundleable.Creator {

    public final int b;

    public w_2(int b) {
        this.b = b;
    }

    @Override // com.yandex.div.internal.parser.ListValidator
    public final boolean isValid(List list) {
        // Only tags 5, 8, 12 and 14 pick their own helper; the rest, including value-validator
        // tags like 3, fall to DivTextTemplate's helper.
        switch (this.b) {
            case 5:
                return DivCustomTemplate.j(list);
            case 8:
                return DivGifImageTemplate.C(list);
            case 12:
                return DivPagerTemplate.d(list);
            case 14:
                return DivSeparatorTemplate.f(list);
            default:
                return DivTextTemplate.v(list);
        }
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        // Each branch casts obj before the call, so obj must have the boxed type of its tag, for
        // example Double under tag 10 and Long under tag 11, or a ClassCastException is thrown.
        switch (this.b) {
            case 3:
                return DivActionFocusElementTemplate.a((String) obj);
            case 4:
                return DivContainerTemplate.A((String) obj);
            case 6:
                return DivFadeTransition.b((Long) obj);
            case 7:
                return DivGallery.j((Long) obj);
            case 9:
                return DivGridTemplate.t((Long) obj);
            case 10:
                return DivIndicator.g((Double) obj);
            case 11:
                return DivInputTemplate.m((Long) obj);
            case 13:
                return DivSelect.r((Long) obj);
            case 15:
                return DivSliderTemplate.z((Long) obj);
            case 16:
                return DivTabs.m((Long) obj);
            case 17:
                return DivText.h((Long) obj);
            case 19:
                return DivVideo.f((Long) obj);
            // Covers tag 18, tags above 19 and all unlisted lower tags such as 0 to 2, casting obj
            // to String for each.
            default:
                return IntegerVariableTemplate.b((String) obj);
        }
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public final Bundleable fromBundle_5(Bundle bundle) {
        // Tag 0 restores Player.PositionInfo; every other tag restores a TrackSelectionOverride.
        switch (this.b) {
            case 0:
                return Player.PositionInfo.a(bundle);
            default:
                return TrackSelectionOverride.a(bundle);
        }
    }

    @Override // io.bidmachine.media3.common.Bundleable.Creator
    public final io.bidmachine.media3.common.Bundleable fromBundle_3(Bundle bundle) {
        return io.bidmachine.media3.common.MediaItem.LocalConfiguration.a(bundle);
    }

    @Override // com.yandex.mobile.ads.impl.zh_2.a_2
    public final zh_2 fromBundle_2(Bundle bundle) {
        return rk1.b(bundle);
    }

    @Override // platform.VersionComponent.Extractor
    public final String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // A null ApplicationInfo gives an empty string instead of an exception; otherwise a target
        // level of 34 becomes "34".
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }
}

/*
 * Combines validators, three bundle creators and a version extractor in one class whose final int
 * tag b steers the validators and the media3 creator. Each switch sends unlisted tags to its
 * default helper, so a tag chosen for one method still gives a result, or a cast failure, in the
 * others. The bidmachine and applovin creators and extract ignore b. extract reports the app's
 * minimum SDK level read from the Context's ApplicationInfo.
 */
package androidx.media3.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.applovin.exoplayer2.az;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivActionSetVariable;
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

import java.util.List;

public final class x_2 implements Bundleable.Creator, com.applovin.exoplayer2.g_2.a_2, platform.VersionComponent.Extractor, ValueValidator, ListValidator, io.bidmachine.media3.common.Bundleable.Creator {

    /**
     * Tag fixed at construction; values 0 to 22 appear in the switches below, and any value a
     * switch does not list takes its default branch.
     */
    public final int b;

    public x_2(int b) {
        this.b = b;
    }

    @Override // com.yandex.div.internal.parser.ListValidator
    public final boolean isValid(List list) {
        // Tags 8, 11, 13 and 17 to 19 have their own list helpers; tags such as 20 and all
        // unlisted ones go to DivText's helper.
        switch (this.b) {
            case 8:
                return DivCustomTemplate.u(list);
            case 11:
                return DivGifImageTemplate.m(list);
            case 13:
                return DivIndicator.i(list);
            case 17:
                return DivSeparatorTemplate.d(list);
            case 18:
                return DivSliderTemplate.A(list);
            case 19:
                return DivTabs.n(list);
            default:
                return DivText.g(list);
        }
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        // Casts differ per tag: tags 6, 7 and 15 take a String, 21 a Double and the other listed
        // ones a Long, so the value handed in must match its tag's type or a ClassCastException is
        // thrown.
        switch (this.b) {
            case 6:
                return DivActionSetVariable.b((String) obj);
            case 7:
                return DivContainerTemplate.n((String) obj);
            case 9:
                return DivFadeTransition.a((Long) obj);
            case 10:
                return DivGallery.v((Long) obj);
            case 12:
                return DivGridTemplate.B((Long) obj);
            case 14:
                return DivInputTemplate.p((Long) obj);
            case 15:
                return DivPagerTemplate.z((String) obj);
            case 16:
                return DivSelect.p((Long) obj);
            case 21:
                return DivTextTemplate.J((Double) obj);
            case 22:
                return DivVideo.y((Long) obj);
            default:
                return IntegerVariableTemplate.a((String) obj);
        }
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public final Bundleable fromBundle_5(Bundle bundle) {
        // Tags 0, 1 and 2 pick Rating, TrackSelectionParameters and TrackGroupArray; any other tag
        // restores DefaultTrackSelector.Parameters.
        switch (this.b) {
            case 0:
                return Rating.a(bundle);
            case 1:
                return TrackSelectionParameters.fromBundle(bundle);
            case 2:
                return TrackGroupArray.a(bundle);
            default:
                return DefaultTrackSelector.Parameters.a(bundle);
        }
    }

    @Override // io.bidmachine.media3.common.Bundleable.Creator
    public final io.bidmachine.media3.common.Bundleable fromBundle_3(Bundle bundle) {
        return io.bidmachine.media3.common.StreamKey.fromBundle(bundle);
    }

    @Override // com.applovin.exoplayer2.g_2.a_2
    public final com.applovin.exoplayer2.g_2 fromBundle_4(Bundle bundle) {
        return az.b(bundle);
    }

    @Override // platform.VersionComponent.Extractor
    public final String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Returns an empty string when no ApplicationInfo is available; otherwise a minimum level
        // of 21 becomes "21".
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }
}

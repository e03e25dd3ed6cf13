/*
 * Gathers several unrelated callback interfaces into one final class, and its instances differ
 * only by the integer passed to the constructor. The two isValid overloads switch on that integer
 * to pick one static check from the Div model classes, casting the argument to the type that check
 * expects. The chunk extractor factory and the three fromBundle methods ignore it and always
 * forward to one fixed target. Apart from that final selector there is no state, so an instance
 * behaves the same whatever order its methods are called in.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.applovin.exoplayer2.ab_2;
import com.google.android.exoplayer2.z_2;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivAction;
import com.yandex.div2.DivContainer;
import com.yandex.div2.DivCustom;
import com.yandex.div2.DivEdgeInsetsTemplate;
import com.yandex.div2.DivFocusTemplate;
import com.yandex.div2.DivGifImage;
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
import com.yandex.div2.DivVisibilityActionTemplate;

import io.bidmachine.media3.exoplayer.analytics.PlayerId;
import io.bidmachine.media3.exoplayer.source.chunk.ChunkExtractor;
import io.bidmachine.media3.exoplayer.source.chunk.MediaParserChunkExtractor;
import io.bidmachine.media3.extractor.TrackOutput;

import java.util.List;

public final class j implements Bundleable.Creator, com.applovin.exoplayer2.g_2.a_2, com.google.android.exoplayer2.f_2.a_2, ValueValidator, ListValidator, ChunkExtractor.Factory {
    // Selects which of the merged callbacks this instance performs.
    public final int b;

    public j(int b) {
        this.b = b;
    }

    @Override
    public final ChunkExtractor createProgressiveMediaExtractor(int trackType, io.bidmachine.media3.common.Format format, boolean eventMessageTrack, List list, TrackOutput output, PlayerId id) {
        // Passes every argument through unchanged to MediaParserChunkExtractor.a, so the selector
        // has no effect here.
        return MediaParserChunkExtractor.a(trackType, format, eventMessageTrack, list, output, id);
    }

    @Override
    public final Bundleable fromBundle_5(Bundle bundle) {
        return MediaItem.ClippingConfiguration.a(bundle);
    }

    @Override
    public final boolean isValid(Object o) {
        // Each case casts the argument before delegating, so a value of the wrong runtime type,
        // such as a Double under selector 19, throws ClassCastException rather than returning
        // false. Selectors with no case here, for example 0 or 14, reach
        // DivVisibilityActionTemplate.g and need a Long.
        switch (this.b) {
            case 19:
                return DivVideo.l((String) o);
            case 18:
                return DivTextTemplate.m((Long) o);
            case 17:
                return DivText.m((Long) o);
            case 16:
                return DivTabs.i((Double) o);
            case 15:
                return DivSliderTemplate.a((Double) o);
            case 13:
                return DivSelect.j((Long) o);
            case 11:
                return DivInputTemplate.C((String) o);
            case 10:
                return DivIndicator.o((Double) o);
            case 8:
                return DivGifImage.a((Long) o);
            case 7:
                return DivFocusTemplate.NextFocusIdsTemplate.j((String) o);
            case 6:
                return DivEdgeInsetsTemplate.h((Long) o);
            case 5:
                return DivCustom.h((String) o);
            case 3:
                return DivAction.MenuItem.a((String) o);
            default:
                return DivVisibilityActionTemplate.g((Long) o);
        }
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_4(Bundle bundle) {
        return ab_2.e_2.a(bundle);
    }

    @Override
    public final boolean isValid(List list) {
        // Only 12, 9 and 4 have their own list check; every other selector reaches
        // DivSeparatorTemplate.o, including selectors that the value overload handles separately.
        switch (this.b) {
            case 12:
                return DivPager.g(list);
            case 9:
                return DivGridTemplate.z(list);
            case 4:
                return DivContainer.r(list);
            default:
                return DivSeparatorTemplate.o(list);
        }
    }

    @Override
    public final com.google.android.exoplayer2.f_2 fromBundle(Bundle bundle) {
        String key = com.google.android.exoplayer2.e0_2.f;
        // The condition handed to na.a_2.a is that the int stored under z_2.b equals 3; a missing
        // key reads as -1 and so gives false.
        na.a_2.a(bundle.getInt(z_2.b, -1) == 3);
        // The flag under e0_2.f picks the constructor. When it is absent or false, the no-argument
        // e0_2 is built and e0_2.g is never read. When it is true, e0_2.g, which defaults to
        // false, goes to the one-argument constructor.
        if (bundle.getBoolean(com.google.android.exoplayer2.e0_2.f, false)) {
            boolean value = bundle.getBoolean(com.google.android.exoplayer2.e0_2.g, false);
            return new com.google.android.exoplayer2.e0_2(value);
        }
        return new com.google.android.exoplayer2.e0_2();
    }
}

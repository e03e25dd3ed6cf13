/*
 * Gathers several single-method roles behind one integer selector. The roles are a progressive
 * extractor factory, bundle creators for three libraries, value and list validators, and a
 * track-selection invalidation listener. The selector changes only which isValid branch runs, and
 * each branch casts the input to the type its check takes. The SelectionParameters creator reads
 * the whole bundle through the builder's bundle constructor.
 */
package androidx.media3.common;

import android.os.Bundle;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MediaParserExtractorAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;

import com.applovin.exoplayer2.ab_2;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivAction;
import com.yandex.div2.DivContainer;
import com.yandex.div2.DivCustom;
import com.yandex.div2.DivEdgeInsetsTemplate;
import com.yandex.div2.DivFocusTemplate;
import com.yandex.div2.DivGifImage;
import com.yandex.div2.DivGridTemplate;
import com.yandex.div2.DivImageTemplate;
import com.yandex.div2.DivInputTemplate;
import com.yandex.div2.DivPager;
import com.yandex.div2.DivSelect;
import com.yandex.div2.DivSeparatorTemplate;
import com.yandex.div2.DivSliderTemplate;
import com.yandex.div2.DivStrokeTemplate;
import com.yandex.div2.DivText;
import com.yandex.div2.DivTextTemplate;
import com.yandex.div2.DivVideo;
import com.yandex.div2.DivVisibilityActionTemplate;

import io.bidmachine.media3.exoplayer.offline.DownloadHelper;
import io.bidmachine.media3.exoplayer.trackselection.TrackSelector;

import java.util.List;

import trackselection.SelectionParameters;

public final class i_2 implements Bundleable.Creator, ProgressiveMediaExtractor.Factory,
        com.applovin.exoplayer2.g_2.a_2, com.google.android.exoplayer2.Bundleable.Creator, ValueValidator, ListValidator,
        TrackSelector.InvalidationListener {
    /**
     * Selector fixed at construction; read only by the two isValid methods.
     */
    public final int b;

    public i_2(int kind) {
        this.b = kind;
    }

    /**
     * A new MediaParserExtractorAdapter is built for every call, so no extractor is shared between
     * calls.
     */
    @Override
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return new MediaParserExtractorAdapter(playerId);
    }

    @Override
    public final Bundleable fromBundle_5(Bundle bundle) {
        return MediaItem.AdsConfiguration.a(bundle);
    }

    /**
     * Unlisted selectors, such as 6 or 10, reach DivVisibilityActionTemplate.h and must supply a
     * String. The numeric kinds take a Long or a Double, as each branch casts.
     */
    @Override
    public final boolean isValid(Object value) {
        switch (b) {
            case 4:
                return DivAction.MenuItem.c((String) value);
            case 5:
                return DivContainer.p((Double) value);
            case 7:
                return DivEdgeInsetsTemplate.k((Long) value);
            case 8:
                return DivFocusTemplate.NextFocusIdsTemplate.c((String) value);
            case 9:
                return DivGifImage.g((Long) value);
            case 12:
                return DivInputTemplate.F((Double) value);
            case 14:
                return DivSelect.q((Long) value);
            case 16:
                return DivSliderTemplate.c((String) value);
            case 17:
                return DivStrokeTemplate.a((Long) value);
            case 18:
                return DivText.D((String) value);
            case 19:
                return DivTextTemplate.P((Long) value);
            case 20:
                return DivVideo.q((String) value);
            default:
                return DivVisibilityActionTemplate.h((String) value);
        }
    }

    /**
     * The callback carries no data and DownloadHelper.a takes no argument, so nothing from this
     * instance or the event reaches it.
     */
    @Override
    public final void onTrackSelectionsInvalidated() {
        DownloadHelper.a();
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_4(Bundle bundle) {
        return ab_2.c_2.a(bundle);
    }

    /**
     * List checks exist for 6, 10, 11 and 13; any other selector, including value-only ones like
     * 4, falls to DivSeparatorTemplate.b.
     */
    @Override
    public final boolean isValid(List list) {
        switch (b) {
            case 6:
                return DivCustom.l(list);
            case 10:
                return DivGridTemplate.q(list);
            case 11:
                return DivImageTemplate.B(list);
            case 13:
                return DivPager.r(list);
            default:
                return DivSeparatorTemplate.b(list);
        }
    }

    /**
     * The bundle reaches only the Builder(Bundle) constructor, so whatever that constructor
     * decodes is all the returned SelectionParameters see.
     */
    @Override
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        SelectionParameters defaults = SelectionParameters.DEFAULT;
        SelectionParameters.Builder builder = new SelectionParameters.Builder(bundle);
        return new SelectionParameters(builder);
    }
}

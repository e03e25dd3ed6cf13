/*
 * Gathers several callback interfaces into one class, with most methods forwarding to one static
 * helper. The constructor's integer code is read only by the two isValid switches. accept,
 * fromBundle_5, getDebugPreviewSurfaceView and fromBundle ignore it. The largest method,
 * fromBundle, rebuilds an f0_2.d_2 from a Bundle. It reads each field under its own key and
 * substitutes a default when the key is absent. It then hands every value to that object's bulk
 * setter b in a single call and assigns one remaining field afterwards.
 */
package androidx.media3.common;

import android.os.Bundle;
import android.view.SurfaceView;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivActionArrayInsertValueTemplate;
import com.yandex.div2.DivContainer;
import com.yandex.div2.DivCustomTemplate;
import com.yandex.div2.DivEdgeInsetsTemplate;
import com.yandex.div2.DivGallery;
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

import java.util.List;

public final class m_2 implements Bundleable.Creator, com.google.android.exoplayer2.f_2.a_2, na.i_2, ValueValidator,
        ListValidator, io.bidmachine.media3.common.DebugViewProvider {
    // Selects which target the shared callbacks delegate to.
    public final int b;

    public m_2(int i) {
        this.b = i;
    }

    /**
     * Casts its argument and calls a() on it. A null argument throws NullPointerException and a
     * value of another type throws ClassCastException.
     */
    @Override
    public void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.b_2.a_2) obj).a();
    }

    @Override
    public Bundleable fromBundle_5(Bundle bundle) {
        return MediaItem.LocalConfiguration.a(bundle);
    }

    /**
     * width and height reach the static provider unchanged, with no range check here.
     */
    @Override
    public SurfaceView getDebugPreviewSurfaceView(int width, int height) {
        return io.bidmachine.media3.common.DebugViewProvider.a(width, height);
    }

    @Override
    public boolean isValid(Object obj) {
        // The cast depends on the code. Codes 3, 14 and 17 take a String. Codes 5, 7 and 10 take a
        // Double. Codes 6, 11, 12, 13, 19 and the default take a Long. A value of another type
        // throws ClassCastException.
        switch (this.b) {
            case 3:
                return DivActionArrayInsertValueTemplate.b((String) obj);
            case 5:
                return DivCustomTemplate.q((Double) obj);
            case 6:
                return DivEdgeInsetsTemplate.l((Long) obj);
            case 7:
                return DivGallery.w((Double) obj);
            case 10:
                return DivIndicator.l((Double) obj);
            case 11:
                return DivInputTemplate.w((Long) obj);
            case 12:
                return DivPager.k((Long) obj);
            case 13:
                return DivSelect.c((Long) obj);
            case 14:
                return DivSeparatorTemplate.i((String) obj);
            case 17:
                return DivText.w((String) obj);
            case 19:
                return DivVideo.g((Long) obj);
            default:
                return DivVisibilityActionTemplate.a((Long) obj);
        }
    }

    @Override
    public com.google.android.exoplayer2.f_2 fromBundle(Bundle bundle) {
        com.google.android.exoplayer2.q_2 item;
        com.google.android.exoplayer2.q_2.e_2 config;
        // When the nested item bundle is absent, item becomes the shared static q_2.h rather than
        // null, so b never receives a null item from this path.
        Bundle itemBundle = bundle.getBundle(com.google.android.exoplayer2.f0_2.d_2.v);
        if (itemBundle != null) {
            item = (com.google.android.exoplayer2.q_2) com.google.android.exoplayer2.q_2.o.fromBundle(itemBundle);
        } else {
            item = com.google.android.exoplayer2.q_2.h;
        }
        // The default -9223372036854775807L equals Long.MIN_VALUE + 1. It is shared by the three
        // time values and by length, so a Bundle lacking those keys gives all four that same
        // value.
        long firstTime = bundle.getLong(com.google.android.exoplayer2.f0_2.d_2.w, -9223372036854775807L);
        long secondTime = bundle.getLong(com.google.android.exoplayer2.f0_2.d_2.x, -9223372036854775807L);
        long thirdTime = bundle.getLong(com.google.android.exoplayer2.f0_2.d_2.y, -9223372036854775807L);
        boolean firstFlag = bundle.getBoolean(com.google.android.exoplayer2.f0_2.d_2.z, false);
        boolean secondFlag = bundle.getBoolean(com.google.android.exoplayer2.f0_2.d_2.A, false);
        // Unlike the item, a missing config bundle leaves config null, and that null is passed
        // into b as is.
        Bundle configBundle = bundle.getBundle(com.google.android.exoplayer2.f0_2.d_2.B);
        if (configBundle != null) {
            config = (com.google.android.exoplayer2.q_2.e_2) com.google.android.exoplayer2.q_2.e_2.m.fromBundle(configBundle);
        } else {
            config = null;
        }
        boolean laterFlag = bundle.getBoolean(com.google.android.exoplayer2.f0_2.d_2.C, false);
        // Offsets and indices default to 0 while length uses the time sentinel. An empty Bundle
        // therefore yields startOffset 0, firstIndex 0, lastIndex 0, positionOffset 0 and length
        // Long.MIN_VALUE + 1.
        long startOffset = bundle.getLong(com.google.android.exoplayer2.f0_2.d_2.D, 0L);
        long length = bundle.getLong(com.google.android.exoplayer2.f0_2.d_2.E, -9223372036854775807L);
        int firstIndex = bundle.getInt(com.google.android.exoplayer2.f0_2.d_2.F, 0);
        int lastIndex = bundle.getInt(com.google.android.exoplayer2.f0_2.d_2.G, 0);
        long positionOffset = bundle.getLong(com.google.android.exoplayer2.f0_2.d_2.H, 0L);
        // The no-argument constructor leaves the fields to b, whose positional arguments must
        // match its parameter order exactly. The first is the static d_2.t and the third is a
        // literal null. Swapping any two longs here would compile silently.
        com.google.android.exoplayer2.f0_2.d_2 result = new com.google.android.exoplayer2.f0_2.d_2();
        result.b(com.google.android.exoplayer2.f0_2.d_2.t, item, null, firstTime, secondTime, thirdTime, firstFlag,
                secondFlag, config, startOffset, length, firstIndex, lastIndex, positionOffset);
        // This flag is applied after the bulk setter.
        result.m = laterFlag;
        return result;
    }

    @Override
    public boolean isValid(List list) {
        // Codes 4, 8, 9, 15 and 16 each choose their own list validator. Any other code, including
        // value-only codes such as 3 or 5, reaches DivTextTemplate.A.
        switch (this.b) {
            case 4:
                return DivContainer.h(list);
            case 8:
                return DivGifImage.r(list);
            case 9:
                return DivGridTemplate.p(list);
            case 15:
                return DivSliderTemplate.x(list);
            case 16:
                return DivTabs.c(list);
            default:
                return DivTextTemplate.A(list);
        }
    }
}

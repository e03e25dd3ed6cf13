/*
 * Combines several callback interfaces in one class. The two isValid overloads switch on the
 * constructor's code to choose a static validator, and the restore methods ignore it. fromBundle
 * rebuilds a g0_2.a_2 in a fixed order. It first decodes the required nested group, then uses the
 * group's size to build fallback arrays for the per-entry values. Finally it passes the group, a
 * flag and both arrays to the constructor.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.applovin.exoplayer2.ak_2;
import com.applovin.exoplayer2.h.b0_2;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivActionArrayRemoveValue;
import com.yandex.div2.DivContainer;
import com.yandex.div2.DivCustomTemplate;
import com.yandex.div2.DivExtension;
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
import com.yandex.div2.DivVisibilityActionTemplate;

import java.util.List;

public final class o_2 implements Bundleable.Creator, com.applovin.exoplayer2.g_2.a_2,
        com.google.android.exoplayer2.f_2.a_2, ValueValidator, ListValidator,
        io.bidmachine.media3.common.Bundleable.Creator {
    // Selects which target the shared callbacks delegate to.
    public final int b;

    public o_2(int i) {
        this.b = i;
    }

    @Override
    public Bundleable fromBundle_5(Bundle bundle) {
        return MediaItem.RequestMetadata.a(bundle);
    }

    @Override
    public boolean isValid(Object obj) {
        // Codes 3, 5, 6 and 11 cast to String. Codes 10, 12, 16, 17, 18 and the default cast to
        // Long. A mismatched value throws ClassCastException rather than returning false.
        switch (this.b) {
            case 3:
                return DivActionArrayRemoveValue.b((String) obj);
            case 5:
                return DivCustomTemplate.i((String) obj);
            case 6:
                return DivExtension.a((String) obj);
            case 10:
                return DivIndicator.e((Long) obj);
            case 11:
                return DivInputTemplate.y((String) obj);
            case 12:
                return DivPager.o((Long) obj);
            case 16:
                return DivTabs.g((Long) obj);
            case 17:
                return DivText.u((Long) obj);
            case 18:
                return DivTextTemplate.n((Long) obj);
            default:
                return DivVisibilityActionTemplate.b((Long) obj);
        }
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle_4(Bundle bundle) {
        return new ak_2(bundle);
    }

    @Override
    public boolean isValid(List list) {
        // Codes 4, 7, 8, 9, 13, 14 and 15 each have their own list validator. Any other code, such
        // as 3 or 10, falls to DivVideo.h.
        switch (this.b) {
            case 4:
                return DivContainer.g(list);
            case 7:
                return DivGallery.m(list);
            case 8:
                return DivGifImageTemplate.t(list);
            case 9:
                return DivGridTemplate.h(list);
            case 13:
                return DivSelect.v(list);
            case 14:
                return DivSeparatorTemplate.l(list);
            case 15:
                return DivSliderTemplate.b(list);
            default:
                return DivVideo.h(list);
        }
    }

    @Override
    public io.bidmachine.media3.common.Bundleable fromBundle_3(Bundle bundle) {
        return io.bidmachine.media3.common.Format.a(bundle);
    }

    @Override
    public com.google.android.exoplayer2.f_2 fromBundle(Bundle bundle) {
        String groupKey = com.google.android.exoplayer2.g0_2.a_2.g;
        b0_2 groupCreator = u9.x_2.i;
        Bundle groupBundle = bundle.getBundle(com.google.android.exoplayer2.g0_2.a_2.g);
        // Fails fast when the nested bundle is missing.
        groupBundle.getClass();
        // The group must be decoded first, because its field b sets the length of both fallback
        // arrays below.
        u9.x_2 group = (u9.x_2) groupCreator.fromBundle(groupBundle);
        int[] intArray = bundle.getIntArray(com.google.android.exoplayer2.g0_2.a_2.h);
        int length = group.b;
        // Missing arrays fall back to empty ones sized to the group.
        int[] values = ib.g_2.a(intArray, new int[length]);
        // Java fills new arrays with 0 and false. If group.b is 3 and neither array is stored, the
        // fallbacks are {0,0,0} and {false,false,false}. Stored arrays are not checked against
        // group.b here.
        boolean[] flags = ib.g_2.a(bundle.getBooleanArray(com.google.android.exoplayer2.g0_2.a_2.i), new boolean[length]);
        boolean flag = bundle.getBoolean(com.google.android.exoplayer2.g0_2.a_2.j, false);
        // The constructor order is group, flag, values, flags, which differs from the order in
        // which they are read.
        return new com.google.android.exoplayer2.g0_2.a_2(group, flag, values, flags);
    }
}

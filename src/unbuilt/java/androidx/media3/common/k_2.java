/*
 * Bundles several callback roles into one class: Bundle creators for three player libraries, a
 * success listener for an AppSetIdInfo task, and Div value and list validators. The final integer
 * chosen at construction matters only to the two isValid overloads, and every other method has one
 * fixed target. The exoplayer2 fromBundle reads two encoded lists and an optional int array from
 * the Bundle and assembles an f0_2.c_2 from them. When the array is missing, it supplies a default
 * order of its own.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.applovin.exoplayer2.ac_2;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivActionArrayInsertValue;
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

import java.util.List;

import na.c_2;

public final class k_2 implements Bundleable.Creator, com.applovin.exoplayer2.g_2.a_2, com.google.android.exoplayer2.f_2.a_2, OnSuccessListener, ValueValidator, ListValidator {
    // Selects which of the merged callbacks this instance performs.
    public final int b;

    public k_2(int b) {
        this.b = b;
    }

    @Override
    public final Bundleable fromBundle_5(Bundle bundle) {
        return MediaItem.DrmConfiguration.a(bundle);
    }

    @Override
    public final boolean isValid(Object o) {
        // Each branch casts to its own type, such as a Long for 19 or a String for 16, so a
        // mismatched argument throws ClassCastException. Selectors with no case here, for example
        // 0 or 10, reach DivVisibilityActionTemplate.d and need a Long.
        switch (this.b) {
            case 19:
                return DivTextTemplate.d((Long) o);
            case 18:
                return DivText.F((Long) o);
            case 17:
                return DivTabs.a((Long) o);
            case 16:
                return DivSliderTemplate.i((String) o);
            case 13:
                return DivPager.a((Double) o);
            case 12:
                return DivInputTemplate.l((String) o);
            case 11:
                return DivIndicator.f((String) o);
            case 8:
                return DivFocusTemplate.NextFocusIdsTemplate.g((String) o);
            case 7:
                return DivEdgeInsetsTemplate.e((Long) o);
            case 6:
                return DivCustom.d((String) o);
            case 5:
                return DivContainer.a((Long) o);
            case 4:
                return DivActionArrayInsertValue.b((String) o);
            default:
                return DivVisibilityActionTemplate.d((Long) o);
        }
    }

    @Override
    public final void onSuccess(Object o) {
        // The task result is cast to AppSetIdInfo before it is handed on, so a result of any other
        // type throws ClassCastException.
        com.inmobi.media.v0_2.a((AppSetIdInfo) o);
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_4(Bundle bundle) {
        // Same target for every selector.
        return ac_2.a(bundle);
    }

    @Override
    public final boolean isValid(List list) {
        // Only 15, 14, 10 and 9 have list cases; all other selectors go to DivVideo.i.
        switch (this.b) {
            case 15:
                return DivSeparatorTemplate.h(list);
            case 14:
                return DivSelect.t(list);
            case 10:
                return DivGridTemplate.d(list);
            case 9:
                return DivGifImage.k(list);
            default:
                return DivVideo.i(list);
        }
    }

    @Override
    public final com.google.android.exoplayer2.f_2 fromBundle(Bundle bundle) {
        com.google.android.exoplayer2.f0_2 empty = com.google.android.exoplayer2.f0_2.b;
        // Windows and periods are decoded the same way: c_2.a reads the value under each list's
        // own key, and f0_2.a combines it with a separate constant for that list.
        com.google.common.collect.l_2 windows = com.google.android.exoplayer2.f0_2.a(com.google.android.exoplayer2.f0_2.d_2.I, c_2.a(bundle, com.google.android.exoplayer2.f0_2.c));
        com.google.common.collect.l_2 periods = com.google.android.exoplayer2.f0_2.a(com.google.android.exoplayer2.f0_2.b_2.n, c_2.a(bundle, com.google.android.exoplayer2.f0_2.d));
        // getIntArray returns null when the key is absent, and that triggers the fallback below.
        int[] intArray = bundle.getIntArray(com.google.android.exoplayer2.f0_2.e);
        if (intArray == null) {
            // No stored order: use the identity order over all windows.
            int count = windows.e;
            intArray = new int[count];
            for (int index = 0; index < count; index++) {
                intArray[index] = index;
            }
        }
        // The periods go in as decoded and do not depend on whether the order array was stored or
        // generated.
        return new com.google.android.exoplayer2.f0_2.c_2(windows, periods, intArray);
    }
}

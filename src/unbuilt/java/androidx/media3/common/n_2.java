/*
 * Implements eight callback interfaces, with the constructor's integer code as the only stored
 * state. Both isValid overloads switch on that code to choose a static validator. invoke passes
 * the code itself to the listener, and the remaining methods ignore it. The second constructor
 * accepts three extra arguments but stores only the code, so both constructors produce objects
 * that behave alike.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.applovin.exoplayer2.aj_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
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

import java.util.ArrayList;
import java.util.List;

import na.r_2;

public final class n_2 implements Bundleable.Creator, com.applovin.exoplayer2.g_2.a_2,
        com.google.android.exoplayer2.f_2.a_2, Continuation, ValueValidator, ListValidator,
        io.bidmachine.media3.common.Bundleable.Creator, r_2.a_2 {
    // Selects which target the shared callbacks delegate to.
    public final int b;

    public n_2(int i) {
        this.b = i;
    }

    @Override
    public Bundleable fromBundle_5(Bundle bundle) {
        return StreamKey.fromBundle(bundle);
    }

    /**
     * The stored code is reused as the argument to onPositionDiscontinuity. For example, an
     * instance built with code 1 reports 1 to every listener it is invoked on.
     */
    @Override
    public void invoke(Object obj) {
        t8.b_2 listener = (t8.b_2) obj;
        listener.onPositionDiscontinuity(this.b);
    }

    @Override
    public boolean isValid(Object obj) {
        // Codes 4, 6, 9 and 12 cast to String. Codes 10, 14 and 20 cast to Double. Codes 7, 8, 11,
        // 13, 17 and the default cast to Long. A value of another type throws ClassCastException.
        switch (this.b) {
            case 4:
                return DivActionArrayInsertValueTemplate.a((String) obj);
            case 6:
                return DivCustomTemplate.s((String) obj);
            case 7:
                return DivEdgeInsetsTemplate.i((Long) obj);
            case 8:
                return DivGallery.h((Long) obj);
            case 9:
                return DivGifImage.f((String) obj);
            case 10:
                return DivGridTemplate.m((Double) obj);
            case 11:
                return DivIndicator.b((Long) obj);
            case 12:
                return DivInputTemplate.n((String) obj);
            case 13:
                return DivPager.h((Long) obj);
            case 14:
                return DivSelect.z((Double) obj);
            case 17:
                return DivTabs.b((Long) obj);
            case 20:
                return DivVideo.r((Double) obj);
            default:
                return DivVisibilityActionTemplate.f((Long) obj);
        }
    }

    @Override
    public Object then(Task task) {
        Object obj = bd.l_2.c;
        // Always completes with a fixed status code.
        return 403;
    }

    @Override
    public io.bidmachine.media3.common.Bundleable fromBundle_3(Bundle bundle) {
        return io.bidmachine.media3.common.DeviceInfo.a(bundle);
    }

    @Override
    public boolean isValid(List list) {
        // Only codes 5, 15, 16 and 18 select their own list validator. Every other code, including
        // the value codes above, uses DivTextTemplate.r.
        switch (this.b) {
            case 5:
                return DivContainer.c(list);
            case 15:
                return DivSeparatorTemplate.t(list);
            case 16:
                return DivSliderTemplate.v(list);
            case 18:
                return DivText.C(list);
            default:
                return DivTextTemplate.r(list);
        }
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle_4(Bundle bundle) {
        return aj_2.b(bundle);
    }

    @Override
    public com.google.android.exoplayer2.f_2 fromBundle(Bundle bundle) {
        com.google.common.collect.l_2 items;
        // A missing list yields the shared empty l_2.f. A present list is converted by na.d_2.a
        // using the g0_2.a_2.k creator. g0_2 is built from whichever of the two results applies.
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(com.google.android.exoplayer2.g0_2.d);
        if (parcelableArrayList == null) {
            items = com.google.common.collect.l_2.f;
        } else {
            items = na.d_2.a(com.google.android.exoplayer2.g0_2.a_2.k, parcelableArrayList);
        }
        return new com.google.android.exoplayer2.g0_2(items);
    }

    /**
     * The two d_2 values and the extra listener are accepted but never stored, so only i affects
     * behaviour.
     */
    public n_2(int i, com.google.android.exoplayer2.w_2.d_2 first, com.google.android.exoplayer2.w_2.d_2 second,
            t8.b_2.a_2 extra) {
        this.b = i;
    }
}

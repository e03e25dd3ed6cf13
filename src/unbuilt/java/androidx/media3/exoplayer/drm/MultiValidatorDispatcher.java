/*
 * Bundles many callback interfaces behind one type code: a consumer, a function, bundle creators,
 * an invocation invoker, and value and list validators. The code picks the branch inside each
 * method that switches on it, and methods without a switch ignore it. A caller must construct the
 * instance with the code meant for the interface it will call, because every switch sends an
 * unknown code to its default branch rather than failing.
 */
package androidx.media3.exoplayer.drm;

import android.database.Cursor;
import android.os.Bundle;

import androidx.media3.common.util.Consumer;

import com.applovin.exoplayer2.g_2;
import com.smaato.sdk.core.remoteconfig.publisher.Param;
import com.smaato.sdk.core.util.fi.Function;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivAbsoluteEdgeInsetsTemplate;
import com.yandex.div2.DivChangeBoundsTransition;
import com.yandex.div2.DivCornersRadiusTemplate;
import com.yandex.div2.DivDownloadCallbacksTemplate;
import com.yandex.div2.DivFocus;
import com.yandex.div2.DivGalleryTemplate;
import com.yandex.div2.DivGrid;
import com.yandex.div2.DivImageTemplate;
import com.yandex.div2.DivInput;
import com.yandex.div2.DivInputValidatorRegexTemplate;
import com.yandex.div2.DivScaleTransition;
import com.yandex.div2.DivSelectTemplate;
import com.yandex.div2.DivSlider;
import com.yandex.div2.DivStateTemplate;
import com.yandex.div2.DivTabsTemplate;
import com.yandex.div2.DivTextRangeBorder;
import com.yandex.div2.DivTimer;
import com.yandex.div2.DivVideoTemplate;
import com.yandex.mobile.ads.impl.eq;
import com.yandex.mobile.ads.impl.nk1;
import com.yandex.mobile.ads.impl.zh_2;
import com.yandex.mobile.ads.impl.zj1;

import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.exoplayer.ExoPlaybackException;
import io.bidmachine.media3.exoplayer.source.q_2;

import java.util.List;

import app.parsing.x_2;

public final class MultiValidatorDispatcher implements Consumer, g_2.a_2, x_2.a_2, Function, IInvocationCallbackInvoker, ValueValidator, ListValidator, zh_2.a_2, Bundleable.Creator, io.bidmachine.media3.common.util.Consumer {

    /** Selects which action each callback performs. */
    public final int type;

    public MultiValidatorDispatcher(int type) {
        this.type = type;
    }

    /**
     * Code 0 marks DRM keys restored on an EventDispatcher, and any other code passes the value
     * unchanged to another static handler.
     */
    @Override
    public final void accept(Object value) {
        switch (this.type) {
            case 0:
                ((DrmSessionEventListener.EventDispatcher) value).drmKeysRestored();
                return;
            default:
                q_2.a(value);
                return;
        }
    }

    @Override
    public final Object apply(Object value) {
        // Code 2 advances a Cursor and returns the boxed Boolean from moveToNext, which is false
        // once the cursor is past the last row. Any other code returns a Param's name.
        switch (this.type) {
            case 2:
                return ((Cursor) value).moveToNext();
            default:
                return ((Param) value).getName();
        }
    }

    /**
     * Ignores the type code, and one static factory builds the result from the bundle.
     */
    @Override // com.applovin.exoplayer2.g_2.a_2
    public final g_2 fromBundle_4(Bundle bundle) {
        return com.applovin.exoplayer2.j.i_2.a(bundle);
    }

    /**
     * Ignores the type code and forwards the invocation to a static SharedInstances handler.
     */
    @Override // com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
    public final void invokeCallback(Invocation invocation) {
        SharedInstances.a(invocation);
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object value) {
        // Value-check codes are 5, 6, 7, 9, 11, 13, 14, 15 and 20, which is a different numbering
        // from DispatchingCallback, so the same class can sit under another code there. Any other
        // code reaches the DivTimer string check.
        switch (this.type) {
            case 5:
                return DivAbsoluteEdgeInsetsTemplate.e((Long) value);
            case 6:
                return DivChangeBoundsTransition.c((Long) value);
            case 7:
                return DivCornersRadiusTemplate.d((Long) value);
            case 9:
                return DivFocus.NextFocusIds.c((String) value);
            case 11:
                return DivGrid.k((Long) value);
            case 13:
                return DivInput.h((Long) value);
            case 14:
                return DivInputValidatorRegexTemplate.b((String) value);
            case 15:
                return DivScaleTransition.j((Double) value);
            case 20:
                return DivTextRangeBorder.a((Long) value);
            default:
                return DivTimer.h((String) value);
        }
    }

    @Override // com.yandex.mobile.ads.impl.zh_2.a_2
    public final zh_2 fromBundle_2(Bundle bundle) {
        // Codes 23 and 24 each select their own bundle factory, and every other code uses a third
        // one.
        switch (this.type) {
            case 23:
                return eq.b(bundle);
            case 24:
                return nk1.b(bundle);
            default:
                return zj1.b(bundle);
        }
    }

    @Override // com.yandex.div.internal.parser.ListValidator
    public final boolean isValid(List list) {
        // List-check codes are 8, 10, 12, 16, 17, 18 and 19. Any other code, a value-check code
        // included, reaches the DivVideoTemplate list check.
        switch (this.type) {
            case 8:
                return DivDownloadCallbacksTemplate.a(list);
            case 10:
                return DivGalleryTemplate.B(list);
            case 12:
                return DivImageTemplate.p(list);
            case 16:
                return DivSelectTemplate.r(list);
            case 17:
                return DivSlider.j(list);
            case 18:
                return DivStateTemplate.g(list);
            case 19:
                return DivTabsTemplate.i(list);
            default:
                return DivVideoTemplate.x(list);
        }
    }

    /**
     * Ignores the type code and hands the bundle to an ExoPlaybackException factory.
     */
    @Override // io.bidmachine.media3.common.Bundleable.Creator
    public final Bundleable fromBundle_3(Bundle bundle) {
        return ExoPlaybackException.a(bundle);
    }
}

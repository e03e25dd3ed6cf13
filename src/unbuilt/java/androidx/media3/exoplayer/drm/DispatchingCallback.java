/*
 * Implements several callback interfaces in one class and uses a single type code to choose what
 * each callback does. The consumer and executable callbacks ignore the code. The bundle creator
 * and the function use it to pick a factory or a byte-joining routine, and the two validators map
 * codes to static checks on layout classes. Code sets differ between interfaces, so a caller must
 * build the instance with the code meant for the interface it will use. An unmatched code falls
 * into that switch's default branch.
 */
package androidx.media3.exoplayer.drm;

import android.database.Cursor;
import android.os.Bundle;

import androidx.media3.common.util.Consumer;

import com.smaato.sdk.core.errorreport.Report;
import com.smaato.sdk.core.remoteconfig.publisher.Param;
import com.smaato.sdk.core.util.fi.Function;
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
import com.yandex.div2.DivTextRangeBorderTemplate;
import com.yandex.div2.DivTimer;
import com.yandex.div2.DivVideoTemplate;
import com.yandex.mobile.ads.impl.zh_2;
import com.yandex.mobile.ads.impl.zj1;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.exoplayer.source.TrackGroupArray;
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.util.ArrayList;
import java.util.List;

import app.parsing.x_2;

public final class DispatchingCallback implements Consumer, x_2.a_2, Function, ValueValidator, ListValidator, zh_2.a_2, Executable, Bundleable.Creator {

    /** Selects which action each callback performs. */
    public final int type;

    public DispatchingCallback(int type) {
        this.type = type;
    }

    /**
     * Ignores the type code. The value must be a DrmSessionEventListener.EventDispatcher, and
     * drmKeysRemoved is called on it.
     */
    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object value) {
        ((DrmSessionEventListener.EventDispatcher) value).drmKeysRemoved();
    }

    /**
     * Code 1 joins blobs read from a Cursor, and any other code converts a Param through a static
     * Report call.
     */
    @Override
    public final Object apply(Object value) {
        e8.b_2 encoding;
        switch (this.type) {
            case 1:
                // Concatenates the first column of every row into one array.
                Cursor cursor = (Cursor) value;
                encoding = x_2.g;
                ArrayList chunks = new ArrayList();
                int totalLength = 0;
                // The first pass collects each row's blob and sums the lengths, so the output
                // array is allocated once at the exact size. Reading starts from the cursor's
                // current position, and a cursor with no further rows yields an empty array.
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    chunks.add(blob);
                    totalLength += blob.length;
                }
                byte[] result = new byte[totalLength];
                int offset = 0;
                // The second pass copies chunks in row order. For example, blobs of 3 and 2 bytes
                // give a 5-byte array with the second blob starting at offset 3.
                for (int index = 0; index < chunks.size(); index++) {
                    byte[] chunk = (byte[]) chunks.get(index);
                    System.arraycopy(chunk, 0, result, offset, chunk.length);
                    offset += chunk.length;
                }
                return result;
            default:
                return Report.b((Param) value);
        }
    }

    /**
     * Ignores the type code and triggers the visibility-tracker impression on the given
     * AdProcessCallback.
     */
    @Override // io.bidmachine.Executable
    public final void execute(Object value) {
        ((AdProcessCallback) value).processVisibilityTrackerImpression();
    }

    /**
     * Ignores the type code and delegates to a single static bundle factory.
     */
    @Override // com.yandex.mobile.ads.impl.zh_2.a_2
    public final zh_2 fromBundle_2(Bundle bundle) {
        return zj1.b_2.b(bundle);
    }

    @Override // io.bidmachine.media3.common.Bundleable.Creator
    public final Bundleable fromBundle_3(Bundle bundle) {
        // Code 23 hands the bundle to a TrackGroupArray factory, and any other code hands it to a
        // DefaultTrackSelector.Parameters factory.
        switch (this.type) {
            case 23:
                return TrackGroupArray.a(bundle);
            default:
                return DefaultTrackSelector.Parameters.a(bundle);
        }
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object value) {
        // Value-check codes are 3, 4, 5, 7, 9, 11, 12, 13, 15, 17 and 18, and each casts the value
        // to the Long, String or Double its check takes. Any other code, including a list-check
        // code, falls to the DivTimer string check, which throws ClassCastException for a
        // non-String value.
        switch (this.type) {
            case 3:
                return DivAbsoluteEdgeInsetsTemplate.h((Long) value);
            case 4:
                return DivChangeBoundsTransition.d((Long) value);
            case 5:
                return DivCornersRadiusTemplate.c((Long) value);
            case 7:
                return DivFocus.NextFocusIds.d((String) value);
            case 9:
                return DivGrid.f((Long) value);
            case 11:
                return DivInput.e((Long) value);
            case 12:
                return DivInputValidatorRegexTemplate.c((String) value);
            case 13:
                return DivScaleTransition.c((Double) value);
            case 15:
                return DivSlider.c((Double) value);
            case 17:
                return DivTabsTemplate.t((Long) value);
            case 18:
                return DivTextRangeBorderTemplate.b((Long) value);
            default:
                return DivTimer.j((String) value);
        }
    }

    @Override // com.yandex.div.internal.parser.ListValidator
    public final boolean isValid(List list) {
        // List-check codes are 6, 8, 10, 14 and 16. Every other code uses the DivVideoTemplate
        // check, so a value-check code used here quietly selects that list check.
        switch (this.type) {
            case 6:
                return DivDownloadCallbacksTemplate.b(list);
            case 8:
                return DivGalleryTemplate.w(list);
            case 10:
                return DivImageTemplate.h(list);
            case 14:
                return DivSelectTemplate.c(list);
            case 16:
                return DivStateTemplate.v(list);
            default:
                return DivVideoTemplate.C(list);
        }
    }
}

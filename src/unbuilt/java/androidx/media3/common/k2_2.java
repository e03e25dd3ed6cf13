/*
 * Combines Bundle creators for two player libraries, a function from Context to string, and Div
 * value and list validators in one class. Its final integer selects branches in fromBundle_5 and
 * both isValid overloads. a(Context) and fromBundle_3 behave the same for every instance. Each
 * call forwards its argument to one static helper or platform query and returns that result, so
 * the class holds no state beyond the selector.
 */
package androidx.media3.common;

import android.content.Context;
import android.os.Bundle;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivActionSetVariable;
import com.yandex.div2.DivContainerTemplate;
import com.yandex.div2.DivCustomTemplate;
import com.yandex.div2.DivFadeTransition;
import com.yandex.div2.DivGallery;
import com.yandex.div2.DivGifImageTemplate;
import com.yandex.div2.DivImage;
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
import com.yandex.div2.NumberVariable;

import java.util.List;

public final class k2_2 implements Bundleable.Creator, ed.f_2.a_2, ValueValidator, ListValidator, io.bidmachine.media3.common.Bundleable.Creator {
    // Selects which of the merged callbacks this instance performs.
    public final int b;

    public k2_2(int b) {
        this.b = b;
    }

    @Override
    public final String a(Context context) {
        // The system features are checked in a fixed order and the first match wins, so a device
        // that reports both television and watch yields "tv". If none of the four features is
        // present, the result is the empty string, not null.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
    }

    @Override
    public final Bundleable fromBundle_5(Bundle bundle) {
        // Only selector 0 builds Tracks; every other value, for instance 1, produces a
        // DefaultTrackSelector.SelectionOverride.
        switch (this.b) {
            case 0:
                return Tracks.a(bundle);
            default:
                return DefaultTrackSelector.SelectionOverride.a(bundle);
        }
    }

    @Override
    public final boolean isValid(Object o) {
        // The argument is cast per case, so its runtime type must match the chosen branch: a Long
        // for 17, a String for 12. A mismatch throws ClassCastException. Selectors with no case
        // here, such as 0 or 2, reach NumberVariable.b with a String cast.
        switch (this.b) {
            case 17:
                return DivText.z((Long) o);
            case 12:
                return DivPagerTemplate.e((String) o);
            case 11:
                return DivInputTemplate.B((Long) o);
            case 10:
                return DivIndicator.q((Long) o);
            case 8:
                return DivGifImageTemplate.x((String) o);
            case 7:
                return DivGallery.b((Double) o);
            case 6:
                return DivFadeTransition.f((Long) o);
            case 5:
                return DivCustomTemplate.v((Double) o);
            case 3:
                return DivActionSetVariable.a((String) o);
            default:
                return NumberVariable.b((String) o);
        }
    }

    @Override
    public final io.bidmachine.media3.common.Bundleable fromBundle_3(Bundle bundle) {
        // Ignores the selector and always yields MediaItem.RequestMetadata.
        return io.bidmachine.media3.common.MediaItem.RequestMetadata.a(bundle);
    }

    @Override
    public final boolean isValid(List list) {
        // Selectors 17, 12 and 11 have cases in the value overload but none here, so their list
        // checks go to DivVideo.c.
        switch (this.b) {
            case 18:
                return DivTextTemplate.o(list);
            case 16:
                return DivTabs.j(list);
            case 15:
                return DivSliderTemplate.q(list);
            case 14:
                return DivSeparatorTemplate.m(list);
            case 13:
                return DivSelect.k(list);
            case 9:
                return DivImage.i(list);
            case 4:
                return DivContainerTemplate.d(list);
            default:
                return DivVideo.c(list);
        }
    }
}

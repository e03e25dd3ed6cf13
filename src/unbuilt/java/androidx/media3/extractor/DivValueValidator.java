/*
 * Maps an integer id to one of several static Div value or list checks, and also serves as a
 * preloader callback and an extractor constructor supplier. finish and getConstructor ignore the
 * id and forward straight to DivPreloader.a and DefaultExtractorsFactory.b; only the two isValid
 * overloads branch on it. Each branch casts the argument to the type its check takes and returns
 * that check's boolean unchanged.
 */
package androidx.media3.extractor;

import com.yandex.div.core.DivPreloader;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivAbsoluteEdgeInsetsTemplate;
import com.yandex.div2.DivChangeBoundsTransition;
import com.yandex.div2.DivCurrencyInputMask;
import com.yandex.div2.DivDownloadCallbacksTemplate;
import com.yandex.div2.DivFocus;
import com.yandex.div2.DivGalleryTemplate;
import com.yandex.div2.DivGrid;
import com.yandex.div2.DivImageTemplate;
import com.yandex.div2.DivInput;
import com.yandex.div2.DivInputValidatorRegexTemplate;
import com.yandex.div2.DivScaleTransition;
import com.yandex.div2.DivSeparator;
import com.yandex.div2.DivSlider;
import com.yandex.div2.DivStateTemplate;
import com.yandex.div2.DivTabsTemplate;
import com.yandex.div2.DivTextTemplate;
import com.yandex.div2.DivTimer;
import com.yandex.div2.DivVideoTemplate;

import java.lang.reflect.Constructor;
import java.util.List;

public final class DivValueValidator implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, DivPreloader.Callback, ValueValidator, ListValidator {
    /**
     * Fixed at construction; it chooses the branch in both isValid overloads, and any value
     * without a case takes the default.
     */
    public final int id;

    public DivValueValidator(int id) {
        this.id = id;
    }

    @Override // com.yandex.div.core.DivPreloader.Callback
    public final void finish(boolean z) {
        // Passes the flag through unchanged; no state of this object is read.
        DivPreloader.a(z);
    }

    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public final Constructor getConstructor() {
        return DefaultExtractorsFactory.b();
    }

    @Override // com.yandex.div.internal.parser.ListValidator
    public final boolean isValid(List list) {
        // Ids 5, 8, 15, 16 and 17 have dedicated list checks; every other id, e.g. 2 or 18, goes
        // to DivVideoTemplate.K.
        switch (this.id) {
            case 5:
                return DivDownloadCallbacksTemplate.c(list);
            case 8:
                return DivGrid.q(list);
            case 15:
                return DivStateTemplate.q(list);
            case 16:
                return DivTabsTemplate.e(list);
            case 17:
                return DivTextTemplate.a(list);
            default:
                return DivVideoTemplate.K(list);
        }
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        // Every id from 2 to 14 except 5 and 8 has its own case; id 5, id 8 and any id outside
        // that range reach DivTimer.b, so a list-check id used here validates its value as a Long.
        switch (this.id) {
            case 2:
                return DivAbsoluteEdgeInsetsTemplate.d((Long) obj);
            case 3:
                return DivChangeBoundsTransition.b((Long) obj);
            case 4:
                // String-valued checks are ids 4, 6, 9, 11 and 13; id 12 is the only one expecting
                // a Double, so passing a Long there throws ClassCastException.
                return DivCurrencyInputMask.b((String) obj);
            case 6:
                return DivFocus.NextFocusIds.f((String) obj);
            case 7:
                return DivGalleryTemplate.m((Long) obj);
            case 9:
                return DivImageTemplate.n((String) obj);
            case 10:
                return DivInput.x((Long) obj);
            case 11:
                return DivInputValidatorRegexTemplate.e((String) obj);
            case 12:
                return DivScaleTransition.e((Double) obj);
            case 13:
                return DivSeparator.b((String) obj);
            case 14:
                return DivSlider.i((Long) obj);
            default:
                return DivTimer.b((Long) obj);
        }
    }
}

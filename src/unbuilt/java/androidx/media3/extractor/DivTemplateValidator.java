/*
 * Routes Div value and list validation to static checks chosen by an integer id fixed at
 * construction, so one class can stand in for many validator instances. The same object is also
 * declared as an extractor constructor supplier and a template factory, and getConstructor ignores
 * the id and always delegates to DefaultExtractorsFactory.c(). Each isValid overload switches on
 * the id, casts its argument to the type the chosen check takes, and returns that check's result.
 * A default branch catches every id not listed.
 */
package androidx.media3.extractor;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div.json.TemplateParsingEnvironment;
import com.yandex.div2.DivAbsoluteEdgeInsetsTemplate;
import com.yandex.div2.DivChangeBoundsTransitionTemplate;
import com.yandex.div2.DivCurrencyInputMask;
import com.yandex.div2.DivEdgeInsets;
import com.yandex.div2.DivFocus;
import com.yandex.div2.DivGalleryTemplate;
import com.yandex.div2.DivGrid;
import com.yandex.div2.DivImageTemplate;
import com.yandex.div2.DivInput;
import com.yandex.div2.DivLinearGradient;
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

public final class DivTemplateValidator implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, TemplateParsingEnvironment.TemplateFactory, ValueValidator, ListValidator {
    /**
     * Chooses the branch in both isValid overloads; it is not checked against the listed cases, so
     * any unknown value falls to the default branch.
     */
    public final int id;

    public DivTemplateValidator(int id) {
        this.id = id;
    }

    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public final Constructor getConstructor() {
        // Returns the same constructor provider for every id; the id plays no part here.
        return DefaultExtractorsFactory.c();
    }

    @Override // com.yandex.div.internal.parser.ListValidator
    public final boolean isValid(List list) {
        // Only ids 8, 13, 15, 16 and 17 have their own list check; any other id, including
        // value-check ids such as 2, goes to DivVideoTemplate.g.
        switch (this.id) {
            case 8:
                return DivGrid.u(list);
            case 13:
                return DivSeparator.p(list);
            case 15:
                return DivStateTemplate.t(list);
            case 16:
                return DivTabsTemplate.o(list);
            case 17:
                return DivTextTemplate.L(list);
            default:
                return DivVideoTemplate.g(list);
        }
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        // Ids 2 through 12 except 8, plus 14, have their own case; id 14 reaches DivSlider.m even
        // though its case follows default, because Java matches case labels regardless of order,
        // while id 13 or any unlisted id reaches DivTimer.g.
        switch (this.id) {
            case 2:
                // Each cast must match the runtime type: a Long check given a String throws
                // ClassCastException before the check runs.
                return DivAbsoluteEdgeInsetsTemplate.c((Long) obj);
            case 3:
                return DivChangeBoundsTransitionTemplate.d((Long) obj);
            case 4:
                // Ids 4, 6 and 9 expect String values; every other value branch expects a Long.
                return DivCurrencyInputMask.c((String) obj);
            case 5:
                return DivEdgeInsets.f((Long) obj);
            case 6:
                return DivFocus.NextFocusIds.b((String) obj);
            case 7:
                return DivGalleryTemplate.o((Long) obj);
            case 9:
                return DivImageTemplate.s((String) obj);
            case 10:
                return DivInput.s((Long) obj);
            case 11:
                return DivLinearGradient.b((Long) obj);
            case 12:
                return DivScaleTransition.h((Long) obj);
            default:
                return DivTimer.g((Long) obj);
            case 14:
                return DivSlider.m((Long) obj);
        }
    }
}

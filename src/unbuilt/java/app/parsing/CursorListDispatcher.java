/*
 * Each instance's kind picks which behaviour its interface methods perform. With kind 0, apply
 * turns cursor rows of backend name, priority and Base64 extras into a list of BackendContext
 * values; any other kind reads a limit-ad-tracking flag instead. The two isValid overloads send a
 * single value or a list to a Div check chosen by kind. onReady passes a token straight on and
 * ignores kind.
 */
package app.parsing;

import android.database.Cursor;
import android.util.Base64;

import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo;
import com.smaato.sdk.core.util.fi.Function;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DictVariable;
import com.yandex.div2.DivAppearanceSetTransitionTemplate;
import com.yandex.div2.DivCornersRadius;
import com.yandex.div2.DivDisappearAction;
import com.yandex.div2.DivFixedLengthInputMaskTemplate;
import com.yandex.div2.DivGalleryTemplate;
import com.yandex.div2.DivGrid;
import com.yandex.div2.DivImageBackground;
import com.yandex.div2.DivIndicatorTemplate;
import com.yandex.div2.DivInputValidatorExpression;
import com.yandex.div2.DivPercentageSize;
import com.yandex.div2.DivSelectTemplate;
import com.yandex.div2.DivSlideTransitionTemplate;
import com.yandex.div2.DivState;
import com.yandex.div2.DivTabsTemplate;
import com.yandex.div2.DivText;
import com.yandex.div2.DivTextTemplate;
import com.yandex.div2.DivVideoTemplate;

import mapping.Priorities;
import transport.BackendContext;
import transport.BackendContextValue;

import java.util.ArrayList;
import java.util.List;

/**
 * The value overload handles kinds 3, 5, 6, 8, 9, 11, 12, 13, 15, 17 and 19. The list overload
 * handles 4, 7, 10, 14 and 16. Every other kind reaches each method's default branch.
 */
public final class CursorListDispatcher implements EventStore.Mapper, Function, INativeTokenGeneratorListener, ValueValidator, ListValidator {
	// Selects which behaviour the shared interface methods perform.
	public final int kind;

	public CursorListDispatcher(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object apply(Object obj) {
		Object result;
		switch (this.kind) {
			case 0:
				// Column 0 is not read here. Columns 1 to 3 hold backend name, priority and
				// extras, matching the query in JsonBundleDispatcher.apply.
				Cursor cursor = (Cursor)obj;
				ArrayList arrayList = new ArrayList();
				// moveToNext returns false once the rows run out, so an empty cursor yields an
				// empty list.
				while (cursor.moveToNext()) {
					BackendContextValue.Builder builder;
					builder = BackendContext.builder();
					builder.setBackendName(cursor.getString(1));
					// The stored integer goes back through Priorities.fromValue to get a priority.
					builder.setPriority(Priorities.fromValue(cursor.getInt(2)));
					String string = cursor.getString(3);
					// Extras are stored as Base64 text and decoded with default flags. A null
					// column stays null rather than becoming an empty array.
					builder.extras = (string == null ? null : Base64.decode(string, 0));
					arrayList.add(builder.build());
				}
				result = arrayList;
				break;
			default:
				// Any kind other than 0 lands here, so the argument must be a
				// GoogleAdvertisingClientInfo, and its flag is returned boxed.
				result = ((GoogleAdvertisingClientInfo)obj).isLimitAdTrackingEnabled();
				break;
		}
		return result;
	}

	@Override
	public final boolean isValid(Object obj) {
		// An unlisted kind such as 0 ends in DivVideoTemplate.I, which casts the argument to
		// Double.
		switch (this.kind) {
			case 3:
				return DictVariable.a((String)obj);
			case 5:
				return DivCornersRadius.e((Long)obj);
			case 6:
				return DivDisappearAction.e((Long)obj);
			case 8:
				return DivGalleryTemplate.k((Long)obj);
			case 9:
				return DivGrid.h((String)obj);
			case 11:
				return DivIndicatorTemplate.y((Double)obj);
			case 12:
				return DivInputValidatorExpression.d((String)obj);
			case 13:
				return DivPercentageSize.b((Double)obj);
			case 15:
				return DivSlideTransitionTemplate.a((Long)obj);
			case 17:
				return DivTabsTemplate.f((Long)obj);
			case 19:
				return DivTextTemplate.RangeTemplate.m((Long)obj);
			default:
				return DivVideoTemplate.I((Double)obj);
		}
	}

	@Override
	public final void onReady(String str) {
		// The token is handed to InMemoryTokenStorage.a whatever the kind.
		InMemoryTokenStorage.a(str);
	}

	@Override
	public final boolean isValid(List list) {
		// Kinds other than 4, 7, 10, 14 and 16 fall to DivText.Range.m.
		switch (this.kind) {
			case 4:
				return DivAppearanceSetTransitionTemplate.b(list);
			case 7:
				return DivFixedLengthInputMaskTemplate.d(list);
			case 10:
				return DivImageBackground.a(list);
			case 14:
				return DivSelectTemplate.i(list);
			case 16:
				return DivState.State.a(list);
			default:
				return DivText.Range.m(list);
		}
	}
}

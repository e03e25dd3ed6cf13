/*
 * Only the two isValid overloads read kind, which sends a String, Long or list argument to one Div
 * check. The remaining methods act the same for every instance. parse reads one entry through
 * ReportJsonParser.parseEntry. apply always throws a SynchronizationException about a
 * database-open timeout. invoke does nothing.
 */
package app.parsing;

import android.util.JsonReader;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.BoolVariableTemplate;
import com.yandex.div2.DivAnimationTemplate;
import com.yandex.div2.DivContainerTemplate;
import com.yandex.div2.DivData;
import com.yandex.div2.DivFixedLengthInputMask;
import com.yandex.div2.DivGalleryTemplate;
import com.yandex.div2.DivGifImageTemplate;
import com.yandex.div2.DivImage;
import com.yandex.div2.DivIndicatorTemplate;
import com.yandex.div2.DivInputTemplate;
import com.yandex.div2.DivPagerTemplate;
import com.yandex.div2.DivSelectTemplate;
import com.yandex.div2.DivShadowTemplate;
import com.yandex.div2.DivState;
import com.yandex.div2.DivTabs;
import com.yandex.div2.DivText;
import com.yandex.div2.DivTextTemplate;
import com.yandex.div2.DivVideoTemplate;

import deferred.DeferredValue;
import deferred.ValueProvider;
import serialization.ReportJsonParser;

import java.util.List;

public final class SyncErrorDispatcher implements EventStore.Mapper, DeferredValue.Handler, ReportJsonParser.ObjectParser, ValueValidator, ListValidator {
	// Selects which behaviour the shared interface methods perform.
	public final int kind;

	public SyncErrorDispatcher(int kind) {
		this.kind = kind;
	}

	/**
	 * Each call reads one entry from the reader's current position.
	 */
	@Override
	public final Object parse(JsonReader jsonReader) {
		return ReportJsonParser.parseEntry(jsonReader);
	}

	@Override
	public final Object apply(Object obj) {
		// This never returns normally. The argument must be a Throwable and is attached as the
		// exception's cause.
		throw new SynchronizationException("Timed out while trying to open db.", (Throwable)obj);
	}

	/**
	 * The handler is empty: the provider is neither read nor kept.
	 */
	@Override
	public final void invoke(ValueProvider provider) {}

	@Override
	public final boolean isValid(Object obj) {
		// Value checks cover kinds 3, 4, 7, 9, 13, 15, 16 and 17. Any other kind ends in
		// DivTextTemplate.EllipsisTemplate.b, so the argument must then be a String.
		switch (this.kind) {
			case 3:
				return BoolVariableTemplate.b((String)obj);
			case 4:
				return DivAnimationTemplate.d((Long)obj);
			case 7:
				return DivFixedLengthInputMask.PatternElement.c((String)obj);
			case 9:
				return DivGifImageTemplate.k((Long)obj);
			case 13:
				return DivPagerTemplate.f((Long)obj);
			case 15:
				return DivShadowTemplate.c((Long)obj);
			case 16:
				return DivState.l((Long)obj);
			case 17:
				return DivTabs.TabTitleStyle.d((Long)obj);
			default:
				return DivTextTemplate.EllipsisTemplate.b((String)obj);
		}
	}

	@Override
	public final boolean isValid(List list) {
		// List checks cover kinds 5, 6, 8, 10, 11, 12, 14 and 18. Every other kind falls to
		// DivVideoTemplate.B.
		switch (this.kind) {
			case 5:
				return DivContainerTemplate.m(list);
			case 6:
				return DivData.a(list);
			case 8:
				return DivGalleryTemplate.s(list);
			case 10:
				return DivImage.u(list);
			case 11:
				return DivIndicatorTemplate.l(list);
			case 12:
				return DivInputTemplate.t(list);
			case 14:
				return DivSelectTemplate.u(list);
			case 18:
				return DivText.Ellipsis.b(list);
			default:
				return DivVideoTemplate.B(list);
		}
	}
}

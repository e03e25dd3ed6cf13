/*
 * Each instance bundles several callbacks, and only the two isValid overloads look at kind,
 * sending a value or list to a Div check. parse reads one JSON object into a BinaryImage and
 * insists on baseAddress, size and name. apply runs a SQL query for transport contexts that have
 * events and turns the rows into a list using CursorListDispatcher with kind 0. fromBundle
 * rebuilds an AdPlaybackState ad group from a Bundle, putting empty arrays in place of missing
 * ones. fromBundle_2 and invoke delegate to d11 types.
 */
package app.parsing;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.BoolVariable;
import com.yandex.div2.DivAnimation;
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
import com.yandex.mobile.ads.impl.d11;
import com.yandex.mobile.ads.impl.ke0;
import com.yandex.mobile.ads.impl.zh_2;

import encoding.ReportEncoder;
import report.BinaryImage;
import report.ReportFormat;
import serialization.ReportJsonParser;
import strings.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class JsonBundleDispatcher implements EventStore.Mapper,
		Bundleable.Creator,
		ReportJsonParser.ObjectParser,
		ValueValidator,
		ListValidator,
		zh_2.a_2,
		ke0.a_2 {
	// Selects which behaviour the shared interface methods perform.
	public final int kind;

	public JsonBundleDispatcher(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object parse(JsonReader jsonReader) throws IOException {
		// Ensures the parser class is initialized before reading.
		ReportEncoder encoder = ReportJsonParser.ENCODER;
		// The reader must sit at the start of an object. Each loop pass consumes one key and its
		// value, so endObject lines up afterwards.
		jsonReader.beginObject();
		Long baseAddress = null;
		Long size = null;
		String name = null;
		String uuid = null;
		while (jsonReader.hasNext()) {
			String key = jsonReader.nextName();
			// Unknown keys are skipped with skipValue, so extra fields do no harm. A repeated key
			// overwrites the earlier value.
			switch (key) {
				case "name":
					name = jsonReader.nextString();
					if (name == null) {
						throw new NullPointerException("Null name");
					}
					continue;
				case "size":
					size = jsonReader.nextLong();
					continue;
				case "uuid":
					{
						// uuid is optional. It arrives as Base64 without line wrapping, is decoded
						// to bytes, and then to text in ReportFormat.CHARSET. It stays null if the
						// key is absent.
						byte[] bytes = Base64.decode(jsonReader.nextString(), Base64.NO_WRAP);
						uuid = new String(bytes, ReportFormat.CHARSET);
						continue;
					}
				case "baseAddress":
					baseAddress = jsonReader.nextLong();
					continue;
				default:
					jsonReader.skipValue();
					continue;
			}
		}
		jsonReader.endObject();
		// All missing required fields are gathered into one message. For example, with only name
		// present, missing grows to " baseAddress size", and the exception reads "Missing required
		// properties: baseAddress size".
		String missing;
		if (baseAddress == null) {
			missing = " baseAddress";
		} else {
			missing = "";
		}
		if (size == null) {
			missing = missing.concat(" size");
		}
		if (name == null) {
			missing = StringUtil.concat(missing, " name");
		}
		if (!missing.isEmpty()) {
			throw new IllegalStateException("Missing required properties:".concat(missing));
		}
		// baseAddress, size and name are non-null by this point, while uuid may still be null.
		return new BinaryImage(baseAddress, size, name, uuid);
	}

	@Override
	public final Object apply(Object obj) {
		// The join keeps only contexts that at least one event refers to, and distinct drops
		// repeats when several events share a context. The column order matches the indexes that
		// CursorListDispatcher(0) reads, and the result is cast to List.
		return (List) EventStore.withCursor(((SQLiteDatabase) obj)
				.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
				new String[0]),
				new CursorListDispatcher(0));
	}

	@Override
	public final zh_2 fromBundle_2(Bundle bundle) {
		// The bundle goes to d11.c_2.b whatever the kind.
		return d11.c_2.b(bundle);
	}

	/**
	 * The argument must be a d11.b_2, and the call forwards onRenderedFirstFrame to it.
	 */
	@Override
	public final void invoke(Object obj) {
		((d11.b_2)obj).onRenderedFirstFrame();
	}

	@Override
	public final boolean isValid(Object obj) {
		// Kinds not listed end in DivText.n, which casts the argument to String.
		switch (this.kind) {
			case 3:
				return BoolVariable.a((String)obj);
			case 4:
				return DivAnimation.b((Long)obj);
			case 5:
				return DivContainerTemplate.D((Double)obj);
			case 7:
				return DivFixedLengthInputMask.e((String)obj);
			case 8:
				return DivGalleryTemplate.E((Long)obj);
			case 10:
				return DivImage.e((Long)obj);
			case 12:
				return DivInputTemplate.H((Long)obj);
			case 14:
				return DivSelectTemplate.H((Long)obj);
			case 15:
				return DivShadowTemplate.b((Double)obj);
			case 17:
				return DivTabs.TabTitleStyle.i((Long)obj);
			default:
				return DivText.n((String)obj);
		}
	}

	@Override
	public final Bundleable fromBundle(Bundle bundle) {
		// Each field is read under its AdPlaybackState.a_2 key. Missing primitives come back as
		// Bundle defaults: 0 for long and int, false for boolean.
		long longValue = bundle.getLong(AdPlaybackState.a_2.j);
		int intValue = bundle.getInt(AdPlaybackState.a_2.k);
		int intValue2 = bundle.getInt(AdPlaybackState.a_2.q);
		ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdPlaybackState.a_2.l);
		int[] intArray = bundle.getIntArray(AdPlaybackState.a_2.m);
		long[] longArray = bundle.getLongArray(AdPlaybackState.a_2.n);
		long longValue2 = bundle.getLong(AdPlaybackState.a_2.o);
		boolean booleanValue = bundle.getBoolean(AdPlaybackState.a_2.p);
		AdPlaybackState.a_2 adGroup;
		// Missing int, long and Parcelable lists become empty arrays, so the ad group never
		// receives null arrays. Copying into Uri[] needs every list element to be a Uri, or
		// toArray throws ArrayStoreException.
		adGroup = new AdPlaybackState.a_2(longValue, intValue, intValue2, (intArray == null ? new int[0] : intArray), (parcelableArrayList == null ? new Uri[0] : (Uri[])parcelableArrayList.toArray(new Uri[0])), (longArray == null ? new long[0] : longArray), longValue2, booleanValue);return adGroup;
	}

	@Override
	public final boolean isValid(List list) {
		// List checks are used for kinds 6, 9, 11, 13, 16 and 19. Any other kind falls to
		// DivVideoTemplate.s.
		switch (this.kind) {
			case 6:
				return DivData.c(list);
			case 9:
				return DivGifImageTemplate.w(list);
			case 11:
				return DivIndicatorTemplate.m(list);
			case 13:
				return DivPagerTemplate.p(list);
			case 16:
				return DivState.e(list);
			case 19:
				return DivTextTemplate.EllipsisTemplate.a(list);
			default:
				return DivVideoTemplate.s(list);
		}
	}
}

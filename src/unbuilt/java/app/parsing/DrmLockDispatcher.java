/*
 * A kind-selected dispatcher in which only the two isValid overloads read kind, each sending its
 * argument to one Div check. The other methods behave the same for every instance. a(UUID) returns
 * what com.monetization.ads.exo.drm.n_2.d gives for the UUID. apply always throws a lock-timeout
 * SynchronizationException. evaluate filters ID3 frame ids. fromBundle_2 defers to yh0.b_2.b, and
 * invoke tells a player listener that the first frame was rendered.
 */
package app.parsing;

import android.os.Bundle;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.Player;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.ColorVariable;
import com.yandex.div2.DivAnimationTemplate;
import com.yandex.div2.DivContainerTemplate;
import com.yandex.div2.DivDisappearAction;
import com.yandex.div2.DivFixedLengthInputMaskTemplate;
import com.yandex.div2.DivGalleryTemplate;
import com.yandex.div2.DivGifImageTemplate;
import com.yandex.div2.DivImage;
import com.yandex.div2.DivIndicatorTemplate;
import com.yandex.div2.DivInputTemplate;
import com.yandex.div2.DivPagerTemplate;
import com.yandex.div2.DivSelectTemplate;
import com.yandex.div2.DivSlideTransition;
import com.yandex.div2.DivState;
import com.yandex.div2.DivTabsTemplate;
import com.yandex.div2.DivText;
import com.yandex.div2.DivTextTemplate;
import com.yandex.div2.DivVideoTemplate;
import com.yandex.mobile.ads.impl.yh0;
import com.yandex.mobile.ads.impl.zh_2;

import id3.Id3Parser;
import listeners.ListenerRegistry;

import java.util.List;
import java.util.UUID;

public final class DrmLockDispatcher implements EventStore.Mapper,
		ListenerRegistry.Event,
		Id3Parser.FramePredicate,
		com.monetization.ads.exo.drm.m_2.c_2,
		ValueValidator,
		ListValidator,
		zh_2.a_2 {
	// Selects which behaviour the shared interface methods perform.
	public final int kind;

	public DrmLockDispatcher(int kind) {
		this.kind = kind;
	}

	@Override
	public final com.monetization.ads.exo.drm.m_2 a(UUID uuid) {
		return com.monetization.ads.exo.drm.n_2.d(uuid);
	}

	@Override
	public final Object apply(Object obj) {
		// This never returns normally. The argument must be a Throwable and becomes the
		// exception's cause; any other type fails the cast with ClassCastException.
		throw new SynchronizationException("Timed out while trying to acquire the lock.", (Throwable)obj);
	}

	// Accepts "COMM" and "MLLT" frames; version 2 tags use three-character ids.
	@Override
	public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
		// For example, (3, 67, 79, 77, 77) passes as COMM. (2, 77, 76, 76, 0) also passes because
		// version 2 skips id3. (3, 67, 79, 77, 88) fails because 88 is not 77.
		return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2));
	}

	@Override
	public final zh_2 fromBundle_2(Bundle bundle) {
		// The bundle goes to yh0.b_2.b and kind plays no part.
		return yh0.b_2.b(bundle);
	}

	/**
	 * The argument must be a Player.Listener. Each call forwards a single onRenderedFirstFrame to
	 * it.
	 */
	@Override
	public final void invoke(Object obj) {
		((Player.Listener)obj).onRenderedFirstFrame();
	}

	@Override
	public final boolean isValid(Object obj) {
		// Value checks cover kinds 4 to 9 and 15 to 18. Any other kind ends in DivText.Ellipsis.a,
		// so the argument must then be a String.
		switch (this.kind) {
			case 4:
				return ColorVariable.b((String)obj);
			case 5:
				return DivAnimationTemplate.c((Long)obj);
			case 6:
				return DivContainerTemplate.g((Long)obj);
			case 7:
				return DivDisappearAction.b((Long)obj);
			case 8:
				return DivFixedLengthInputMaskTemplate.e((String)obj);
			case 9:
				return DivGalleryTemplate.q((String)obj);
			case 15:
				return DivSelectTemplate.n((Long)obj);
			case 16:
				return DivSlideTransition.b((Long)obj);
			case 17:
				return DivState.a((String)obj);
			case 18:
				return DivTabsTemplate.y((String)obj);
			default:
				return DivText.Ellipsis.a((String)obj);
		}
	}

	@Override
	public final boolean isValid(List list) {
		// List checks cover kinds 10 to 14 and 20. Every other kind falls to DivVideoTemplate.o.
		switch (this.kind) {
			case 10:
				return DivGifImageTemplate.j(list);
			case 11:
				return DivImage.l(list);
			case 12:
				return DivIndicatorTemplate.z(list);
			case 13:
				return DivInputTemplate.c(list);
			case 14:
				return DivPagerTemplate.v(list);
			case 20:
				return DivTextTemplate.RangeTemplate.n(list);
			default:
				return DivVideoTemplate.o(list);
		}
	}
}

/*
 * Bundles many unrelated callbacks into one class. Only the two isValid() methods read kind; the
 * other methods ignore it and act only on their arguments. The scalar isValid() and the list
 * isValid() each pick a static check by kind, and any kind not listed falls into that method's
 * else branch. fromBundle() rebuilds an f_2 from bundle values, checking the range of the two long
 * values first.
 */
package androidx.media3.common

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.media3.common.util.ListenerSet
import com.jalralix.twins.debug.DebugTweaksFragment
import com.google.android.exoplayer2.f_2
import com.google.android.exoplayer2.q_2
import com.yandex.div.internal.parser.ListValidator
import com.yandex.div.internal.parser.ValueValidator
import com.yandex.div2.DivAbsoluteEdgeInsets
import com.yandex.div2.DivBlur
import com.yandex.div2.DivCornersRadius
import com.yandex.div2.DivDisappearActionTemplate
import com.yandex.div2.DivFixedLengthInputMaskTemplate
import com.yandex.div2.DivGalleryTemplate
import com.yandex.div2.DivGrid
import com.yandex.div2.DivImageTemplate
import com.yandex.div2.DivIndicatorTemplate
import com.yandex.div2.DivInputValidatorRegex
import com.yandex.div2.DivPhoneInputMaskTemplate
import com.yandex.div2.DivSelectTemplate
import com.yandex.div2.DivSlider
import com.yandex.div2.DivStateTemplate
import com.yandex.div2.DivTabsTemplate
import com.yandex.div2.DivText
import com.yandex.div2.DivTextTemplate
import com.yandex.div2.DivVideoTemplate
import com.yandex.mobile.ads.impl.fe0
import com.yandex.mobile.ads.impl.hc_2
import com.yandex.mobile.ads.impl.mk_2
import com.yandex.mobile.ads.impl.n2_2
import com.yandex.mobile.ads.impl.tr0
import com.yandex.mobile.ads.impl.u00
import com.yandex.mobile.ads.impl.v51
import io.bidmachine.AdProcessCallback
import io.bidmachine.Executable
import navigation.ScreenCreator
import playerutil.Assertions

// `kind` selects which validator isValid() applies.
class ValidatorEventDispatcher(
    val kind: Int
) : ListenerSet.Event<Any?>,
    com.applovin.exoplayer2.l.h_2<Any?>,
    ScreenCreator<FragmentFactory, Fragment>,
    f_2.a_2<f_2>,
    ValueValidator<Any>,
    ListValidator<Any>,
    mk_2,
    Executable<Any?> {
    /**
     * Treats the listener as a Player.Listener and signals that the first frame has been rendered.
     */
    override fun invoke(listener: Any?) {
        (listener as Player.Listener).onRenderedFirstFrame()
    }

    override fun accept(obj: Any?) {
        (obj as com.applovin.exoplayer2.d.g_2.a_2).hG()
    }

    /**
     * Returns a new DebugTweaksFragment on each call, with no arguments set.
     */
    override fun create(factory: FragmentFactory): Fragment = DebugTweaksFragment()

    /**
     * Passes all six arguments unchanged to mk_2.a_2.b and returns the click listener it builds.
     */
    override fun a(
        hc: hc_2,
        fe0: fe0,
        n2: n2_2,
        tr0: tr0,
        v51: v51,
        u00: u00
    ): View.OnClickListener = mk_2.a_2.b(
        hc, fe0, n2, tr0, v51, u00
    )

    override fun fromBundle(bundle: Bundle): f_2 {
        val builder = q_2.b_2.a_2()
        val defaults = q_2.b_2.g
        // A missing key falls back to defaults.b; a negative start, such as -5, fails
        // checkArgument and aborts the build.
        val start = bundle.getLong(q_2.b_2.h, defaults.b)
        Assertions.checkArgument(start >= 0)
        builder.a = start
        val end = bundle.getLong(q_2.b_2.i, defaults.c)
        // end accepts Long.MIN_VALUE or any non-negative value, so -1 fails the check while
        // Long.MIN_VALUE passes.
        Assertions.checkArgument(end == Long.MIN_VALUE || end >= 0)
        builder.b = end
        // The three flags are copied as stored, and each missing key takes the matching default.
        builder.c = bundle.getBoolean(q_2.b_2.j, defaults.d)
        builder.d = bundle.getBoolean(q_2.b_2.k, defaults.e)
        builder.e = bundle.getBoolean(q_2.b_2.l, defaults.f)
        return q_2.c_2(builder)
    }

    override fun isValid(obj: Any): Boolean {
        // Kinds 4, 5, 6 and 16 expect a Long, 18 a Double, and the rest a String. Any other kind,
        // including the list kinds 9 to 12 and 17, reaches the else branch, so a Long there fails
        // the String cast.
        return when (kind) {
            4 -> DivAbsoluteEdgeInsets.a(obj as Long)
            5 -> DivBlur.a(obj as Long)
            6 -> DivCornersRadius.h(obj as Long)
            7 -> DivDisappearActionTemplate.f(obj as String)
            8 -> DivFixedLengthInputMaskTemplate.PatternElementTemplate.d(obj as String)
            13 -> DivInputValidatorRegex.d(obj as String)
            14 -> DivPhoneInputMaskTemplate.b(obj as String)
            15 -> DivSelectTemplate.A(obj as String)
            16 -> DivSlider.t(obj as Long)
            18 -> DivTabsTemplate.d(obj as Double)
            19 -> DivText.Range.k(obj as String)
            else -> DivTextTemplate.RangeTemplate.j(obj as String)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun isValid(list: List<Any>): Boolean {
        // Kinds 9 to 12 and 17 pick their own list check, and every other kind, scalar kinds
        // included, uses DivVideoTemplate.u.
        return when (kind) {
            9 -> DivGalleryTemplate.y(list as List<Nothing>)
            10 -> DivGrid.g(list as List<Nothing>)
            11 -> DivImageTemplate.w(list as List<Nothing>)
            12 -> DivIndicatorTemplate.r(list as List<Nothing>)
            17 -> DivStateTemplate.p(list as List<Nothing>)
            else -> DivVideoTemplate.u(list as List<Nothing>)
        }
    }

    /**
     * The callback must be an AdProcessCallback, which is told that the ad was shown.
     */
    override fun execute(callback: Any?) {
        (callback as AdProcessCallback).processShown()
    }
}

/*
 * One class implements many callback, factory and validator interfaces, and the field b picks the
 * target in the methods that branch on it. The other methods ignore b. Each method casts its
 * argument to the type its target expects, so a wrong type throws ClassCastException. fromBundle
 * rebuilds a q_2.d_2 from a Bundle by filling its builder field by field. The two isValid
 * overloads hand a single value or a list to a static check on a Div class chosen by b.
 */
package com.applovin.exoplayer2.a

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.applovin.exoplayer2.l.p_2
import com.jalralix.twins.tutorial.TutorialFragment
import com.google.android.exoplayer2.f_2
import com.google.common.collect.g_2
import com.google.common.collect.h_2
import com.google.common.collect.l_2
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache
import com.smaato.sdk.core.util.fi.Predicate
import com.yandex.div.internal.parser.ListValidator
import com.yandex.div.internal.parser.ValueValidator
import com.yandex.div2.DivAbsoluteEdgeInsets
import com.yandex.div2.DivBlur
import com.yandex.div2.DivCornersRadius
import com.yandex.div2.DivDisappearActionTemplate
import com.yandex.div2.DivFixedSize
import com.yandex.div2.DivGalleryTemplate
import com.yandex.div2.DivGrid
import com.yandex.div2.DivImageTemplate
import com.yandex.div2.DivIndicatorTemplate
import com.yandex.div2.DivInputValidatorRegex
import com.yandex.div2.DivRadialGradient
import com.yandex.div2.DivSelectTemplate
import com.yandex.div2.DivSlider
import com.yandex.div2.DivStateTemplate
import com.yandex.div2.DivTabsTemplate
import com.yandex.div2.DivText
import com.yandex.div2.DivTextTemplate
import com.yandex.div2.DivVideoTemplate
import com.yandex.mobile.ads.impl.bi0
import com.yandex.mobile.ads.impl.mk1
import com.yandex.mobile.ads.impl.n20
import com.yandex.mobile.ads.impl.rk_2
import com.yandex.mobile.ads.impl.rr
import com.yandex.mobile.ads.impl.zh_2
import io.bidmachine.AdProcessCallback
import io.bidmachine.Executable
import navigation.FragmentCreator
import java.util.Arrays
import java.util.UUID

// Shared implementation of several callbacks; [b] selects the target.
class o_2(
    @JvmField val b: Int
) : p_2.b_2<Any?>,
    FragmentCreator<FragmentFactory, Fragment>,
    f_2.a_2<f_2>,
    Predicate<Any?>,
    ValueValidator<Any?>,
    ListValidator<Any?>,
    zh_2.a_2<zh_2>,
    n20<Any?, Any?>,
    Executable<Any?>,
    io.bidmachine.rendering.utils.Executable<Any?> {

    /**
     * b is not used here. The listener is cast to b_2 and passed to a_2.i0 together with data.
     */
    override fun invoke(listener: Any?, data: com.applovin.exoplayer2.l.m_2) {
        a_2.i0(listener as b_2, data)
    }

    /**
     * The value is cast to rk_2 and wrapped in a new rr, whatever b is.
     */
    override fun apply(value: Any?): Any? {
        return rr(value as rk_2)
    }

    /**
     * Returns a new TutorialFragment on every call, and ignores both the factory and b.
     */
    override fun create(factory: FragmentFactory): Fragment {
        return TutorialFragment()
    }

    /**
     * With b 25 the target is an AdProcessCallback and is told it finished. Any other b casts the
     * target to m_2 and calls l.
     */
    override fun execute(target: Any?) {
        when (b) {
            25 -> (target as AdProcessCallback).processFinished()
            else -> (target as io.bidmachine.rendering.internal.m_2).l()
        }
    }

    /**
     * With b 22 the bundle goes to bi0.b. Any other b goes to mk1.b.
     */
    override fun fromBundle_2(bundle: Bundle): zh_2 {
        return when (b) {
            22 -> bi0.b(bundle)
            else -> mk1.b(bundle)
        }
    }

    override fun fromBundle(bundle: Bundle): f_2 {
        val uuidString = bundle.getString(com.google.android.exoplayer2.q_2.d_2.j)
        // The uuid entry is required. A missing one throws NullPointerException here, and a
        // malformed one throws IllegalArgumentException from UUID.fromString.
        val uuid = UUID.fromString(uuidString!!)
        val uri = bundle.getParcelable<Uri>(com.google.android.exoplayer2.q_2.d_2.k)
        val emptyBundle = Bundle.EMPTY
        // A missing string bundle becomes Bundle.EMPTY. The identity check then picks the shared
        // m_2.h instead of building a map.
        val stringsBundle = bundle.getBundle(com.google.android.exoplayer2.q_2.d_2.l) ?: emptyBundle
        val stringMap = if (stringsBundle === emptyBundle) {
            com.google.common.collect.m_2.h
        } else {
            val map = HashMap<String, String>()
            if (stringsBundle !== emptyBundle) {
                for (key in stringsBundle.keySet()) {
                    val value = stringsBundle.getString(key)
                    // Null values are skipped. For example, entries a→"x" and b→null give a map
                    // holding only a.
                    if (value != null) {
                        map[key] = value
                    }
                }
            }
            h_2.e(map)
        }
        // Each missing flag defaults to false.
        val firstFlag = bundle.getBoolean(com.google.android.exoplayer2.q_2.d_2.m, false)
        val secondFlag = bundle.getBoolean(com.google.android.exoplayer2.q_2.d_2.n, false)
        val thirdFlag = bundle.getBoolean(com.google.android.exoplayer2.q_2.d_2.o, false)
        val emptyList = ArrayList<Int>()
        // A missing list is read as an empty one.
        val integerArrayList = bundle.getIntegerArrayList(com.google.android.exoplayer2.q_2.d_2.p)
        val intList = g_2.n(integerArrayList ?: emptyList)
        val byteArray = bundle.getByteArray(com.google.android.exoplayer2.q_2.d_2.q)
        val builder = com.google.android.exoplayer2.q_2.d_2.a_2(0)
        // Fields c and g first get shared defaults, then the assignments further down replace them
        // with the values read from the bundle.
        builder.a = uuid
        builder.c = com.google.common.collect.m_2.h
        builder.g = l_2.f
        builder.b = uri
        builder.c = h_2.e(stringMap)
        // The keys do not map in order: key m goes to d, key n goes to e, and key o goes to f.
        builder.d = firstFlag
        builder.f = thirdFlag
        builder.e = secondFlag
        builder.g = g_2.n(intList)
        // The array is copied so the built object does not share the array held by the bundle. A
        // null array stays null.
        builder.h = if (byteArray != null) Arrays.copyOf(byteArray, byteArray.size) else null
        return com.google.android.exoplayer2.q_2.d_2(builder)
    }

    /**
     * Here b chooses the single-value check. Cases 7, 13 and 19 expect a String and the others
     * expect a Long. Any unlisted b, such as 0, falls through to DivVideoTemplate.J with a Long
     * cast.
     */
    override fun isValid(value: Any?): Boolean {
        return when (b) {
            4 -> DivAbsoluteEdgeInsets.e(value as Long)
            5 -> DivBlur.b(value as Long)
            6 -> DivCornersRadius.f(value as Long)
            7 -> DivDisappearActionTemplate.a(value as String)
            8 -> DivFixedSize.a(value as Long)
            13 -> DivInputValidatorRegex.b(value as String)
            19 -> DivText.Range.h(value as String)
            20 -> DivTextTemplate.RangeTemplate.a(value as Long)
            else -> DivVideoTemplate.J(value as Long)
        }
    }

    /**
     * The list variant works the same way. Any b not listed, including those meant for value
     * checks, goes to DivTabsTemplate.w.
     */
    override fun isValid(list: List<Any?>): Boolean {
        return when (b) {
            9 -> DivGalleryTemplate.D(list)
            10 -> DivGrid.e(list)
            11 -> DivImageTemplate.E(list)
            12 -> DivIndicatorTemplate.c(list)
            14 -> DivRadialGradient.a(list)
            15 -> DivSelectTemplate.p(list)
            16 -> DivSlider.d(list)
            17 -> DivStateTemplate.w(list)
            else -> DivTabsTemplate.w(list)
        }
    }

    /**
     * The value is cast to a Map and checked by ExpirationBasedDnsResourceCache.c, whatever b is.
     */
    override fun test(value: Any?): Boolean {
        return ExpirationBasedDnsResourceCache.c(value as Map<*, *>)
    }
}

/*
 * Routes calls from many callback interfaces to helper calls, choosing the helper by the kind
 * given at construction. Most interface methods switch on kind, and any kind no branch names falls
 * to the else branch, so an unexpected kind runs the last helper instead of failing. The validator
 * methods cast the incoming value to the type the chosen helper takes, so a value of another type
 * throws ClassCastException. The Bundle-reading method fills a builder one field at a time, takes
 * each missing entry from a default instance, and collects a numbered series of byte arrays.
 */
package androidx.media3.datasource.cache

import android.os.Bundle
import androidx.fragment.app.FragmentFactory
import androidx.media3.datasource.DataSpec
import bundling.BundleSupport
import cachekey.KeyFactory
import color.ColorData
import com.applovin.exoplayer2.ba_2
import com.applovin.exoplayer2.g_2
import com.jalralix.twins.seasons.levels.locked.LockedLevelFragment
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.f_2
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.n_2
import com.smaato.sdk.video.fi.CheckedFunction
import com.smaato.sdk.video.fi.CheckedFunctionUtils
import com.yandex.div.internal.parser.ListValidator
import com.yandex.div.internal.parser.ValueValidator
import com.yandex.div2.DictVariableTemplate
import com.yandex.div2.DivAspect
import com.yandex.div2.DivCornersRadius
import com.yandex.div2.DivDisappearAction
import com.yandex.div2.DivFixedLengthInputMaskTemplate
import com.yandex.div2.DivGalleryTemplate
import com.yandex.div2.DivGrid
import com.yandex.div2.DivImageBackgroundTemplate
import com.yandex.div2.DivIndicatorTemplate
import com.yandex.div2.DivInputValidatorExpressionTemplate
import com.yandex.div2.DivPercentageSizeTemplate
import com.yandex.div2.DivSelectTemplate
import com.yandex.div2.DivSlideTransitionTemplate
import com.yandex.div2.DivStateTemplate
import com.yandex.div2.DivTabsTemplate
import com.yandex.div2.DivText
import com.yandex.div2.DivTextTemplate
import com.yandex.div2.DivVideoTemplate
import com.yandex.mobile.ads.impl.z01
import com.yandex.mobile.ads.impl.zh_2
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.util.ListenerSet
import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset
import java.util.ArrayList
import jsonencoding.JsonEncoderContext
import reportencoding.ReportEncoding
import reports.Report
import screens.FragmentCreator
import transport.PayloadTransform

/**
 * Shared implementation of several callback interfaces; [kind] selects the behaviour.
 */
class DispatchAdapter(val kind: Int) : CacheKeyFactory,
    g_2.a_2, FragmentCreator, f_2.a_2, KeyFactory,
    PayloadTransform, CheckedFunction, ValueValidator<Any>,
    ListValidator<Any>, zh_2.a_2, ListenerSet.Event<Player.Listener> {

    /**
     * ListenerSet calls this once for each registered listener. It ignores kind and always reports
     * the first rendered frame.
     */
    override fun invoke(listener: Player.Listener) {
        listener.onRenderedFirstFrame()
    }

    /**
     * Ignores kind and delegates to the static helper on CacheKeyFactory.
     */
    override fun buildCacheKey(dataSpec: DataSpec) = CacheKeyFactory.a(dataSpec)

    override fun buildCacheKey(dataSpec: com.google.android.exoplayer2.upstream.b_2): String {
        // Returns the spec's h field when it is non-null, and otherwise the string form of its a
        // field.
        return dataSpec.h ?: dataSpec.a.toString()
    }

    override fun fromBundle_4(bundle: Bundle?): g_2? {
        // Only kind 1 uses the first parser. Every other kind, 0 included, uses the second.
        return when (kind) {
            1 -> ba_2.a_2.a(bundle)
            else -> com.applovin.exoplayer2.i.a_2.a(bundle)
        }
    }

    override fun isValid(value: Any): Boolean {
        // Kinds 8, 12, 17 and 21 expect a String, kinds 9, 15 and 18 a Double, and kinds 10, 11
        // and 20 a Long. Any other kind also casts to Long, so passing a String under kind 23, for
        // example, throws ClassCastException.
        return when (kind) {
            8 -> DictVariableTemplate.a(value as String)
            9 -> DivAspect.a(value as Double)
            10 -> DivCornersRadius.d(value as Long)
            11 -> DivDisappearAction.c(value as Long)
            12 -> DivFixedLengthInputMaskTemplate.f(value as String)
            15 -> DivImageBackgroundTemplate.b(value as Double)
            17 -> DivInputValidatorExpressionTemplate.d(value as String)
            18 -> DivPercentageSizeTemplate.b(value as Double)
            20 -> DivSlideTransitionTemplate.b(value as Long)
            21 -> DivStateTemplate.j(value as String)
            else -> DivText.Range.g(value as Long)
        }
    }

    override fun fromBundle_2(bundle: Bundle?): zh_2 {
        // Ignores kind, so every instance parses the bundle the same way.
        return z01.b(bundle)
    }

    override fun isValid(value: List<Any>): Boolean {
        // Kinds 13, 14, 16, 19, 22 and 24 each pick their own list check. Every other kind goes to
        // the video template check.
        return when (kind) {
            13 -> DivGalleryTemplate.n(value)
            14 -> DivGrid.c(value)
            16 -> DivIndicatorTemplate.g(value)
            19 -> DivSelectTemplate.v(value)
            22 -> DivTabsTemplate.a(value)
            24 -> DivTextTemplate.RangeTemplate.l(value)
            else -> DivVideoTemplate.A(value)
        }
    }

    override fun apply(input: Any?): Any? {
        return when (kind) {
            // Kind 6 serialises a Report to JSON text and returns it as bytes.
            6 -> {
                val report = input as Report?
                val encoder = ReportEncoding.JSON_ENCODER
                val writer = StringWriter()
                try {
                    val config = encoder.config
                    // The context is built from the shared encoder's settings, so it uses the same
                    // object encoders, value encoders, fallback and null handling, but writes into
                    // this local writer.
                    val context = JsonEncoderContext(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNulls
                    )
                    context.add(report)
                    // Closing the context and flushing its writer push any buffered text into
                    // writer before toString reads it. Without these calls the returned JSON could
                    // be cut short.
                    context.close()
                    context.jsonWriter.flush()
                } catch (e: IOException) {
                    // Encoding failures keep whatever was written so far
                }
                // The text is encoded as UTF-8, so a non-ASCII character such as é takes two
                // bytes.
                writer.toString().toByteArray(Charset.forName("UTF-8"))
            }
            else -> CheckedFunctionUtils.c(input)
        }
    }

    override fun create(factory: Any?): Any {
        // Throws ClassCastException unless factory is a FragmentFactory. Each call returns a new
        // LockedLevelFragment, whatever kind is.
        factory as FragmentFactory
        return LockedLevelFragment()
    }

    override fun fromBundle(bundle: Bundle?): f_2 {
        // For each absent key, the field falls back to the matching value on this default
        // instance.
        val defaultFormat = n_2.J
        val builder = n_2.a_2()
        if (bundle != null) {
            // Sets the class loader so that the getParcelable calls below can load the classes of
            // stored parcelables.
            val loader: ClassLoader = BundleSupport::class.java.classLoader
            bundle.classLoader = loader
        }
        // Needs a non-null bundle, because a null bundle throws NullPointerException here.
        builder.a = bundle!!.getString(n_2.K) ?: defaultFormat.b
        builder.b = bundle.getString(n_2.L) ?: defaultFormat.c
        builder.c = bundle.getString(n_2.M) ?: defaultFormat.d
        // getInt returns the given default when the key is absent, so a missing entry keeps the
        // default format's value.
        builder.d = bundle.getInt(n_2.N, defaultFormat.e)
        builder.e = bundle.getInt(n_2.O, defaultFormat.f)
        builder.f = bundle.getInt(n_2.P, defaultFormat.g)
        builder.g = bundle.getInt(n_2.Q, defaultFormat.h)
        builder.h = bundle.getString(n_2.R) ?: defaultFormat.j
        builder.i = bundle.getParcelable<Metadata>(n_2.S) ?: defaultFormat.k
        builder.j = bundle.getString(n_2.T) ?: defaultFormat.l
        builder.k = bundle.getString(n_2.U) ?: defaultFormat.m
        builder.l = bundle.getInt(n_2.V, defaultFormat.n)
        val initializationData = ArrayList<ByteArray>()
        var i = 0
        while (true) {
            // Keys are the W key, then "_", then the index in base 36. Index 9 gives suffix "9",
            // 10 gives "a" and 36 gives "10". The loop stops at the first missing index, so
            // entries after a gap are never read.
            val data = bundle.getByteArray(n_2.W + "_" + Integer.toString(i, 36))
            if (data == null) {
                break
            }
            initializationData.add(data)
            ++i
        }
        builder.m = initializationData
        // Unlike most fields here, this one has no default and stays null when the key is absent.
        builder.n = bundle.getParcelable<DrmInitData>(n_2.X)
        builder.o = bundle.getLong(n_2.Y, defaultFormat.q)
        builder.p = bundle.getInt(n_2.Z, defaultFormat.r)
        builder.q = bundle.getInt(n_2.a0, defaultFormat.s)
        builder.r = bundle.getFloat(n_2.b0, defaultFormat.t)
        builder.s = bundle.getInt(n_2.c0, defaultFormat.u)
        builder.t = bundle.getFloat(n_2.d0, defaultFormat.v)
        // Also has no fallback, so an absent key leaves this field null.
        builder.u = bundle.getByteArray(n_2.e0)
        builder.v = bundle.getInt(n_2.f0, defaultFormat.x)
        // The colour field is set only when a nested bundle is present. Otherwise the builder
        // keeps its own initial value.
        bundle.getBundle(n_2.g0)?.let {
            builder.w = ColorData.CREATOR.fromBundle(it) as ColorData
        }
        builder.x = bundle.getInt(n_2.h0, defaultFormat.z)
        builder.y = bundle.getInt(n_2.i0, defaultFormat.A)
        builder.z = bundle.getInt(n_2.j0, defaultFormat.B)
        builder.A = bundle.getInt(n_2.k0, defaultFormat.C)
        builder.B = bundle.getInt(n_2.l0, defaultFormat.D)
        builder.C = bundle.getInt(n_2.m0, defaultFormat.E)
        // Here D reads o0 and E reads p0, while F below reads n0. The keys are not in sequence, so
        // keep each key paired with its field when editing.
        builder.D = bundle.getInt(n_2.o0, defaultFormat.F)
        builder.E = bundle.getInt(n_2.p0, defaultFormat.G)
        builder.F = bundle.getInt(n_2.n0, defaultFormat.H)
        // The format is built from the filled builder.
        return n_2(builder)
    }
}

/*
 * Gathers unrelated one-line helpers: layout params with a single rule, Compose inspector naming,
 * an Mbridge settings lookup keyed by an id, string joining and formatting, the Div any-to-boolean
 * converter, a measurement debug log and the extractor array that n_2 requires.
 */
package util.misc

import android.widget.RelativeLayout
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import com.google.android.gms.measurement.internal.zzgd
import com.mbridge.msdk.c.g_2
import com.mbridge.msdk.c.h_2
import com.mbridge.msdk.foundation.controller.c_2
import com.yandex.div.internal.parser.ParsingConvertersKt
import com.yandex.div.json.ParsingEnvironment
import java.util.Arrays
import java.util.Locale
import org.json.JSONObject
import y8.j
import y8.n_2

internal object InternalHelpers : n_2 {
    fun createLayoutParams(width: Int, height: Int, rule: Int): RelativeLayout.LayoutParams {
        val params = RelativeLayout.LayoutParams(width, height)
        params.addRule(rule)
        return params
    }

    fun setInspectorName(
        info: InspectorInfo,
        matchParent: String,
        name: String
    ): ValueElementSequence {
        info.name = name

        return info.properties
    }

    fun getMbridgeSettings(h: h_2): g_2 {
        val uuid = c_2.l().k()
        return h.b(uuid)
    }

    fun concatLong(s1: String, l: Long, s2: String): String {
        return s1 + l + s2
    }

    /**
     * Only the first index elements of obj become format arguments; for a three-element array and
     * index 2, two arguments are passed, and an index above the length pads with nulls, which
     * format prints as "null".
     */
    fun formatLocalized(obj: Array<out Any?>, index: Int, locale: Locale?, pattern: String, message: String): String {
        return String.format(locale, pattern,
            *Arrays.copyOf(obj, index)
        )
    }

    fun getAnyToBooleanConverter(
        json: JSONObject,
        message: String,
        env: ParsingEnvironment,
        functionName: String
    ): Function1<Any, Boolean> {
        return ParsingConvertersKt.getANY_TO_BOOLEAN()
    }

    /**
     * A new one-element array is built on each call.
     */
    override fun createExtractors(): Array<j> {
        return arrayOf<j>(b9.b_2())
    }

    fun logDebugMessage(measurement: zzgd, message: String) {
        measurement.zzaA().zzk().zza(message)
    }
}

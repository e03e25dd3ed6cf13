/*
 * Small string and path helpers: lowercasing text with a given locale, joining two strings into a
 * StringBuilder, closing a path after a relative reflective curve, and passing an exception's text
 * to w7.b.
 */
package util.misc

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import com.chartboost.sdk.impl.w7
import java.util.Locale

object StringHelper {
    fun toLowerCaseLocalized(
        locale: Locale,
        p1: String,
        targetLocale: String,
        usage: Locale,
        p2: String
    ): String {
        // Only targetLocale and usage are read: the text named targetLocale is lowercased with the
        // locale named usage.
        return targetLocale.lowercase(usage)
    }

    fun concatToBuilder(s1: String, s2: String): StringBuilder {
        return StringBuilder(s1).append(s2)
    }

    fun addReflectiveCurveNodes(
        pathBuilder: PathBuilder,
        p1: Float, p2: Float, p3: Float, p4: Float
    ): List<PathNode> {
        pathBuilder.reflectiveCurveToRelative(p1, p2, p3, p4)
        pathBuilder.close()
        return pathBuilder.nodes
    }

    fun logError(s1: String, s2: String, prefix: String, e: Exception, message: String) {
        w7.b(message, prefix + e.toString())
    }
}

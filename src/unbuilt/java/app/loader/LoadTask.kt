/*
 * Loads one of two kinds of data, chosen by mode. Mode 0 reads an analytics client's private JSON
 * file into a config container, and any other mode parses currency rates from an app asset. The
 * target is cast to the type its mode expects, so a mismatched target throws ClassCastException.
 */
package app.loader

import app.util.readAssetText
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.talvotix.sdk.currency.CurrencyRatesController
import org.json.JSONException
import org.json.JSONObject
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.Callable

class LoadTask(
    private val target: Any?,
    private val mode: Int,
) : Callable<Any?> {
    @Throws(IOException::class)
    override fun call(): Any? {
        when (mode) {
            0 -> {
                val analytics = target as AnalyticsClient2
                synchronized(analytics) {
                    var inputStream: FileInputStream? = null
                    try {
                        inputStream =
                            analytics.context.openFileInput(analytics.fileName)
                        // The buffer is sized from available(), and its bytes are decoded as UTF-8
                        // before JSON parsing.
                        val size = inputStream.available()
                        val buffer = ByteArray(size)
                        inputStream.read(buffer, 0, size)
                        val json =
                            JSONObject(
                                String(
                                    buffer,
                                    kotlin.text.Charsets.UTF_8,
                                ),
                            )
                        return ConfigContainer.copyOf(json)
                    } catch (unused: JSONException) {
                    } catch (unused2: FileNotFoundException) {
                    } finally {
                        inputStream?.close()
                    }
                    return null
                }
            }

            else -> {
                val controller = target as CurrencyRatesController
                val json = controller.context.assets.readAssetText(controller.fileName)
                // A missing or unreadable asset yields an empty map rather than null.
                return if (json != null) CurrencyRatesController.parseRates(json) else emptyMap<Any?, Any?>()
            }
        }
    }
}

/*
 * Holds one shared logger, created under the HttpPlainText plugin's logger name.
 */
package network

import io.ktor.util.logging.KtorSimpleLogger
import org.slf4j.Logger

object PlainTextPluginKey {
    val key: Logger = KtorSimpleLogger("io.ktor.client.plugins.HttpPlainText")
}

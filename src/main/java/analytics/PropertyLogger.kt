/*
 * Shared callback that debug-logs each property key and value pair.
 */
package analytics

import logging.Logger2

object PropertyLogger {
    val instance: (key: String, value: Any) -> Unit = { key: String, value: Any ->
        Logger2.forest.debug("$key - $value")
    }
}

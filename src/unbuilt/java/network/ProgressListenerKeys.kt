/*
 * Attribute keys under which upload and download progress callbacks are stored on a request; each
 * callback takes two Long values.
 */
package network

import io.ktor.util.AttributeKey

object ProgressListenerKeys {
    val uploadProgressListenerKey = AttributeKey<suspend (Long, Long) -> Unit>("UploadProgressListenerAttributeKey")
    val downloadProgressListenerKey = AttributeKey<suspend (Long, Long) -> Unit>("DownloadProgressListenerAttributeKey")
}

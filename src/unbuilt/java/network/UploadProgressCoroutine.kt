/*
 * When an upload progress listener is attached, wraps the request body in ObservableContent with
 * the request's execution context, so the listener is reported to as the body is sent. Otherwise
 * the body is left alone.
 */
package network

import io.ktor.client.content.ObservableContent
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.content.OutgoingContent
import io.ktor.util.pipeline.PipelineContext

suspend fun PipelineContext<Any, HttpRequestBuilder>.uploadProgress(
    content: Any
) {
    val listener = context.attributes.getOrNull(ProgressListenerKeys.uploadProgressListenerKey)
        ?: return
    // Assumes the body is already OutgoingContent; anything else throws ClassCastException.
    val outgoing = content as OutgoingContent
    val callContext = context.executionContext
    proceedWith(ObservableContent(outgoing, callContext, listener))
}

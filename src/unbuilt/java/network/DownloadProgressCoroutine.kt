/*
 * When the request carries a download progress listener, hands the response content, its context,
 * Content-Length and that listener to b_2.a. It then sends a call rebuilt around that result down
 * the pipeline; otherwise the response passes on unchanged.
 */
package network

import cj.b_2
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.util.pipeline.PipelineContext
import zi.a_2

suspend fun PipelineContext<HttpResponse, Unit>.callProgress(call: HttpResponse) {
    val listener = call.call.request.attributes
        .getOrNull(ProgressListenerKeys.downloadProgressListenerKey) ?: return
    val responseChannel = call.content
    val coroutineContext = call.coroutineContext
    // Null when the header is absent; a non-numeric value throws NumberFormatException.
    val contentLength = call.headers[HttpHeaders.ContentLength]?.toLong()
    val observedChannel = b_2.a(responseChannel, coroutineContext, contentLength, listener)
    val progressCall = a_2(call.call, observedChannel, call)
    proceedWith(progressCall)
}

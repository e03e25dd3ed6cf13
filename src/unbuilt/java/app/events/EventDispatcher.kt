/*
 * Raises an event to the registrations stored under a definition key, visits every Handler node,
 * and throws the collected failures at the end.
 */
package app.events

import app.collections.HandlerMap
import app.handles.RegistrationHandle
import app.linkedlist.AppMetricaWrapper
import app.linkedlist.OffscreenOffsetInit
import com.jalralix.twins.splash.CallableSourceMapper

class EventDispatcher {

    /**
     * Each key maps to the head node of a circular linked list of registrations.
     */
    val handlers = HandlerMap<CallableSourceMapper, AppMetricaWrapper>()

    class Handler : OffscreenOffsetInit(), RegistrationHandle

    fun raise(definition: CallableSourceMapper) {
        var exception: Throwable? = null
        handlers.get(definition)?.let { head ->
            var current = head.next as OffscreenOffsetInit
            // The walk starts after the head and stops on returning to it, so the head itself is
            // never visited; non-Handler nodes are skipped.
            while (current != head) {
                if (current is Handler) {
                    try {
                        // A registration carries no handler, so invoking it always fails.
                        throw NullPointerException("null cannot be cast to non-null type kotlin.Function1<T of io.ktor.events.Events.raise\$lambda\$2, kotlin.Unit>{ io.ktor.events.EventsKt.EventHandler<T of io.ktor.events.Events.raise\$lambda\$2> }")
                    } catch (cause: Throwable) {
                        // The first failure is kept and later ones are attached to it as
                        // suppressed, so the walk continues past each failure.
                        exception?.addSuppressed(cause) ?: run { exception = cause }
                    }
                }
                current = current.nextNode
            }
        }
        exception?.let { throw it }
    }
}

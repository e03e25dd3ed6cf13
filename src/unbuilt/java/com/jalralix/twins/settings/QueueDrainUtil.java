/*
 * Drains a queue into an AnalyticsEvents subscriber while a DrainingObserver holds the cancelled,
 * done and error state and the pending-work count. drainLoop polls items, forwards each through
 * qd.accept and consults checkTerminated before and after each poll to stop on cancellation, error
 * or completion.
 */
package com.jalralix.twins.settings;

import disposables.DisposableResource;

import observers.DrainingObserver;

import queues.ClearableQueue;
import queues.PlainQueue;

import reactive.AnalyticsEvents;

public final class QueueDrainUtil {
    /**
     * Returns true when draining must stop. Cancellation clears and disposes without any signal,
     * and dispose is called without a null check here. An error clears queued items before
     * onError. Completion fires only once done and empty, so done with items left returns false
     * and those items drain first.
     */
    public static boolean checkTerminated(boolean terminate, boolean empty, AnalyticsEvents s, ClearableQueue q, DisposableResource disposable, DrainingObserver qd) {
        if (qd.cancelled) {
            q.clear();
            disposable.dispose();
            return true;
        }
        if (terminate) {
            Throwable error = qd.error;
            if (error != null) {
                q.clear();
                if (disposable != null) {
                    disposable.dispose();
                }
                s.onError(error);
                return true;
            }
            if (empty) {
                if (disposable != null) {
                    disposable.dispose();
                }
                s.onComplete();
                return true;
            }
            return false;
        }
        return false;
    }

    public static void drainLoop(PlainQueue q, AnalyticsEvents s, DisposableResource disposable, DrainingObserver qd) {
        try {
            int m = 1;
            while (!checkTerminated(qd.done, q.isEmpty(), s, q, disposable, qd)) {
                while (true) {
                    // done is read before poll, so a null poll afterwards means every item offered
                    // before done was set has already been taken, and completion drops nothing.
                    boolean d = qd.done;
                    Object v = q.poll();
                    boolean empty = v == null;
                    if (!checkTerminated(d, empty, s, q, disposable, qd)) {
                        if (empty) {
                            // The value from leave(-m) becomes the new m. Zero ends the method;
                            // any other value breaks to the outer loop, which re-checks
                            // termination and drains again.
                            m = qd.leave(-m);
                            if (m == 0) {
                                return;
                            }
                            break;
                        } else {
                            qd.accept(v, s);
                        }
                    } else {
                        return;
                    }
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw only satisfies the compiler's flow check.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows unchanged; the queue's poll() may declare a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Disposable that keeps its payload in an AtomicReference and counts as disposed once that
 * reference is null. dispose() swaps in null atomically, so the payload, cast to Runnable, runs at
 * most once even under concurrent calls.
 */
package disposable;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

    private static final long serialVersionUID = 6537757548749041217L;

    @SuppressWarnings("unchecked")
    public ReferenceDisposable(Object value) {
        super((T) value);
    }

    public final boolean isDisposed() {
        return get() == null;
    }

    @Override
    public final void dispose() {
        if (get() != null) {
            T value = getAndSet(null);
            if (value != null) {
                ((Runnable)value).run();
            }
        }
    }
}

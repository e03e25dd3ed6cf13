/*
 * Runs the wrapped Runnable on the first dispose(). toString shows the disposed flag and the
 * current Runnable, which prints null after disposal.
 */
package disposable;

public final class RunnableDisposable extends ReferenceDisposable<Runnable> {

    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Object run) {
        super(run);
    }

    @Override
    public final String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + String.valueOf(get()) + ")";
    }
}

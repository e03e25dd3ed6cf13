package dagger.provider;

import com.yandex.div.core.dagger.DivKitHistogramsModule;

import java.util.concurrent.Executor;

public final class SwitchingExecutor implements Executor {
    /**
     * Final, so one instance always dispatches the same way.
     */
    public final int mode;

    public SwitchingExecutor(int mode) {
        this.mode = mode;
    }

    // Mode 0 hands the task to DivKitHistogramsModule, any other mode runs it on the calling thread.
    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0: {
                DivKitHistogramsModule.c(runnable);
                break;
            }
            default:
                // Runs synchronously, so an exception from the task reaches the caller of execute.
                runnable.run();
        }
    }
}

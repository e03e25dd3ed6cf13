// Stand-in for androidx.hilt:hilt-work (no registry here serves it): the assisted factory that
// builds one worker class from the context and parameters WorkManager hands over.
package androidx.hilt.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerAssistedFactory<T extends ListenableWorker> {

    @NonNull
    T create(@NonNull Context appContext, @NonNull WorkerParameters parameters);
}

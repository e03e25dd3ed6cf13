/*
 * Builds a TutorNotFinished15Worker on each call to get, handing on the context and parameters it
 * receives together with what its two providers return at that call. The factory stores only the
 * providers, so no dependency value is fixed when the factory is built.
 */
package tutorreminder15;

import android.content.Context;
import androidx.work.WorkerParameters;
import app.notification.NotificationPublisher;
import app.prefs.GeneralDataStore;
import com.jalralix.twins.notifications.tutorNotFinished15.TutorNotFinished15Worker;
import javax.inject.Provider;

/**
 * Builds TutorNotFinished15Worker with the context and parameters WorkManager hands over and the
 * dependencies taken from the graph at that moment.
 */
public final class TutorNotFinished15WorkerDelegateFactory {
    private final Provider<NotificationPublisher> showNotificationManagerProvider;
    private final Provider<GeneralDataStore> generalDataStoreProvider;

    public TutorNotFinished15WorkerDelegateFactory(Provider<NotificationPublisher> showNotificationManagerProvider, Provider<GeneralDataStore> generalDataStoreProvider) {
        this.showNotificationManagerProvider = showNotificationManagerProvider;
        this.generalDataStoreProvider = generalDataStoreProvider;
    }

    public TutorNotFinished15Worker get(Context appContext, WorkerParameters workerParams) {
        // The providers are asked anew for every worker, in the order the worker's constructor
        // takes them.
        return new TutorNotFinished15Worker(appContext, workerParams, showNotificationManagerProvider.get(), generalDataStoreProvider.get());
    }
}

/*
 * Creates a DailyRandomNotificationWorker on demand. The constructor only stores three providers;
 * each get call resolves them and passes the data store, publisher and scheduler, after the
 * WorkManager context and parameters, to the worker's constructor.
 */
package dailyrandomworker;

import android.content.Context;
import androidx.work.WorkerParameters;
import app.notification.NotificationPublisher;
import app.notification.NotificationScheduler;
import app.prefs.GeneralDataStore;
import com.jalralix.twins.notifications.daily_random.DailyRandomNotificationWorker;
import javax.inject.Provider;

/**
 * Builds DailyRandomNotificationWorker with the context and parameters WorkManager hands over and the
 * dependencies taken from the graph at that moment.
 */
public final class DailyRandomNotificationWorkerFactory {
    /**
     * Held as providers, so the data store is not resolved when the factory is built, only when a
     * worker is.
     */
    private final Provider<GeneralDataStore> generalDataStoreProvider;
    private final Provider<NotificationPublisher> showNotificationManagerProvider;
    private final Provider<NotificationScheduler> notificationSchedulerProvider;

    public DailyRandomNotificationWorkerFactory(Provider<GeneralDataStore> generalDataStoreProvider, Provider<NotificationPublisher> showNotificationManagerProvider, Provider<NotificationScheduler> notificationSchedulerProvider) {
        this.generalDataStoreProvider = generalDataStoreProvider;
        this.showNotificationManagerProvider = showNotificationManagerProvider;
        this.notificationSchedulerProvider = notificationSchedulerProvider;
    }

    /**
     * Every call resolves the providers again and builds a new worker; the factory keeps no
     * reference to it.
     */
    public DailyRandomNotificationWorker get(Context appContext, WorkerParameters workerParams) {
        return new DailyRandomNotificationWorker(appContext, workerParams, generalDataStoreProvider.get(), showNotificationManagerProvider.get(), notificationSchedulerProvider.get());
    }
}

/*
 * Creates a MorningNotificationWorker on demand. The constructor only stores two providers; each
 * get call resolves both and passes the publisher and scheduler, after the WorkManager context and
 * parameters, to the worker's constructor.
 */
package morningworker;

import android.content.Context;
import androidx.work.WorkerParameters;
import app.notification.NotificationPublisher;
import app.notification.NotificationScheduler;
import com.jalralix.twins.notifications.morning.MorningNotificationWorker;
import javax.inject.Provider;

/**
 * Builds MorningNotificationWorker with the context and parameters WorkManager hands over and the
 * dependencies taken from the graph at that moment.
 */
public final class MorningNotificationWorkerFactory {
    /**
     * Providers, not instances, so nothing from the graph is resolved until get runs.
     */
    private final Provider<NotificationPublisher> showNotificationManagerProvider;
    private final Provider<NotificationScheduler> notificationSchedulerProvider;

    public MorningNotificationWorkerFactory(Provider<NotificationPublisher> showNotificationManagerProvider, Provider<NotificationScheduler> notificationSchedulerProvider) {
        this.showNotificationManagerProvider = showNotificationManagerProvider;
        this.notificationSchedulerProvider = notificationSchedulerProvider;
    }

    /**
     * Each call resolves both providers again and returns a new worker.
     */
    public MorningNotificationWorker get(Context appContext, WorkerParameters workerParams) {
        return new MorningNotificationWorker(appContext, workerParams, showNotificationManagerProvider.get(), notificationSchedulerProvider.get());
    }
}
